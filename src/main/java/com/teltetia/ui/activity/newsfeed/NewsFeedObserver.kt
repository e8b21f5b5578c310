/*
 * Wraps a Kotlin function as a LiveData Observer that passes each change to it. Equality and hash
 * code follow the wrapped function through FunctionAdapter, so two wrappers around the same
 * function count as one observer.
 */
package com.teltetia.ui.activity.newsfeed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NewsFeedObserver(private val function: (Any?) -> Any?) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
