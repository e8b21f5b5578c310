/*
 * Forwards each LiveData value unchanged to the wrapped function; equality and hash code follow
 * that function, so two adapters over one function are interchangeable.
 */
package com.teltetia.ui.activity.slot.absence

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer.
internal class DeclareAbsenceFunctionObserver(
    private val function1: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function1.invoke(p0)
    }

    override fun getFunctionDelegate(): Function<*> = function1

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only this
     * class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
