package com.teltetia.ui.adapter.Interface

/**
 * List operations shared by the image-edition, filter, preview and shop adapters.
 */
interface AdapterInterface {
    fun addAll(list: List<*>?)

    fun clear()

    fun remove(position: Int)

    fun remove(`object`: Any)

    fun getsArrayList(): List<*>
}
