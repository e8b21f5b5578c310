// Stand-in for the SparkButton library (not served by any registry): only the members this app calls.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

/** An image button with a checked state (exposed as android:state_checked to its drawable) and a pop animation. */
public class SparkButton extends ImageView {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public SparkButton(Context context) {
        super(context);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    /** Shrinks the button and lets it spring back past its size. */
    public void playAnimation() {
        // Only a scale bounce here; the library's animation also draws a circle and dots.
        animate().cancel();
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(4f)).start();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, CHECKED_STATE) : state;
    }
}
