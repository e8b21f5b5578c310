// Stand-in for the RecordView library (not served by any registry): only the members this app calls.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The recording panel's place in the layout; the app calls nothing on it, so it is a plain container. */
public class RecordView extends FrameLayout {

    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
