/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to that function.
 * Equality and hash code follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.teltetia.ui.activity.transmission

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class MorningWordActivityObserver internal constructor(private val function: Function1<Any?, Unit>) :
  Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    return if (other is Observer<*> && other is FunctionAdapter) {
      getFunctionDelegate() == other.getFunctionDelegate()
    } else false
  }

  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
