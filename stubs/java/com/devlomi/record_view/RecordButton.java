// Stand-in for the RecordView library (not served by any registry): only the members this app calls.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The microphone button next to the message input; shows a microphone unless the layout sets an image. */
public class RecordButton extends ImageView {

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getDrawable() == null) setImageResource(android.R.drawable.ic_btn_speak_now);
    }
}
