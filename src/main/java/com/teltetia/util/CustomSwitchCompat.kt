/*
 * A switch whose font is Roboto Medium while checked and Roboto Regular while unchecked. The font
 * is applied at construction and again on every checked change.
 */
package com.teltetia.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import com.teltetia.R

//custom class to override auto regular font family
class CustomSwitchCompat: SwitchCompat {

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        init()
    }

    /**
     * The font listener is installed here. A caller that later calls setOnCheckedChangeListener
     * replaces it, and after that the font no longer follows the checked state.
     */
    private fun init() {
        setFont(isChecked)
        setOnCheckedChangeListener { _, isChecked -> setFont(isChecked) }
    }

    private fun setFont(isChecked: Boolean) {
        if(isChecked) {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        } else {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        }
    }
}
