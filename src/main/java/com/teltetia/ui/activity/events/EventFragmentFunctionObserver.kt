/*
 * Adapts a one-argument function into a LiveData Observer; onChanged passes each value through and
 * discards the result. Equality and hash depend only on the wrapped function, so two wrappers of
 * one function compare equal.
 */
package com.teltetia.ui.activity.events

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin function as a LiveData Observer
internal class EventFragmentFunctionObserver internal constructor(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>) {
            return (other is FunctionAdapter) && getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
