/*
 * Singleton one-argument function that casts a View to TextView and throws ClassCastException for
 * any other view type.
 */
package com.teltetia.ui.activity.events

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda

internal object EventFragmentTextViewCast : Lambda<TextView>(1), (View) -> TextView {

    override fun invoke(view: View): TextView {
        return view as TextView
    }
}
