// Stand-in for the AutoFitEditText library (not served by any registry): only the members this app calls.
package com.autofit.et.lib;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that shrinks its text size (down to MIN_TEXT_SIZE_SP) until its widest line fits its
 * width, and grows back up to the size it was inflated with when the text gets shorter.
 */
public class AutoFitEditText extends AppCompatEditText {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize; // 0 while the super constructor runs
    private float minTextSize;

    public AutoFitEditText(Context context) {
        super(context);
        init();
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) fit();
    }

    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (maxTextSize == 0 || width <= 0) return;
        String[] lines = String.valueOf(getText()).split("\n");
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize && widest(paint, size, lines) > width) {
            size -= 1;
        }
        size = Math.max(size, minTextSize);
        if (size != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private static float widest(TextPaint paint, float size, String[] lines) {
        paint.setTextSize(size);
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
