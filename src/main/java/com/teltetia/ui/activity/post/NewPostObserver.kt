package com.teltetia.ui.activity.post

import androidx.lifecycle.Observer

class NewPostObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Equality by wrapped function lets LiveData treat re-wrapping the same lambda as one
        // observer when adding or removing.
        return other is NewPostObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
