package com.teltetia.ui.fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A main tab fragment: MainActivity asks it to reload its content, and to show or hide the shared
 * floating action button for its own use when it becomes current.
 */
interface Reloadable {
    /**
     * The button may be null; each tab sets its own visibility on it, as MenuFragment only hides
     * it.
     */
    fun reload()

    fun animateFAB(floatingActionButton: FloatingActionButton?)
}
