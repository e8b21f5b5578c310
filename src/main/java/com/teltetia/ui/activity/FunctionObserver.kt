/*
 * Adapts a lambda into a LiveData Observer whose equals and hashCode follow the wrapped function,
 * so two wrappers around the same lambda compare equal.
 */
package com.teltetia.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function(t)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any observer that also exposes a function delegate can match, not only this class.
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()
}
