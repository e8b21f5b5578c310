/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each change to it.
 * Equality and hash code follow the wrapped function, so two adapters around one function match as
 * the same observer.
 */
package com.teltetia.ui.activity.slot.extraDay

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, kotlin.Unit>) : Observer<Any?>, FunctionAdapter {

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Observer<*> -> other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
                else -> false
            }
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

}
