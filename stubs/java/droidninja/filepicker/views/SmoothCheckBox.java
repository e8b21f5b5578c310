// Stand-in for the FilePicker library (not served by any registry): only the members this app calls.
package droidninja.filepicker.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/** A rounded box that fills with the theme accent colour and shows a white tick when checked; a click toggles it. */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final RectF rect = new RectF();
    private int accent = Color.parseColor("#4CAF50");
    private boolean checked;
    private float progress; // 0 = unchecked look, 1 = checked look
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the theme's colorAccent is read here, and the XML attributes in attrs are ignored;
        // the library's checkbox reads its checked, unchecked and tick colours and its animation
        // duration from its own styleable attributes.
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            accent = value.data;
        }
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The app may replace or clear this listener (SondageParentHolder.init) to stop user toggling.
        setOnClickListener(v -> toggle());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) return;
        this.checked = checked;
        if (animator != null) animator.cancel();
        float target = checked ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target).setDuration(250);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h);
        if (s <= 0) return;
        float left = getPaddingLeft() + (w - s) / 2, top = getPaddingTop() + (h - s) / 2;
        float stroke = s / 12, radius = s / 5;

        // Border, grey when unchecked and accent when checked.
        rect.set(left + stroke / 2, top + stroke / 2, left + s - stroke / 2, top + s - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor((int) ARGB.evaluate(progress, Color.LTGRAY, accent));
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress <= 0) return;

        // Fill growing from the centre.
        float inset = (1 - progress) * (s / 2 - stroke);
        rect.inset(inset, inset);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(accent);
        canvas.drawRoundRect(rect, radius * progress, radius * progress, paint);

        // Tick fading in.
        tick.reset();
        tick.moveTo(left + s * 0.27f, top + s * 0.52f);
        tick.lineTo(left + s * 0.44f, top + s * 0.68f);
        tick.lineTo(left + s * 0.74f, top + s * 0.36f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke * 1.5f);
        paint.setColor(Color.WHITE);
        paint.setAlpha(Math.round(255 * progress));
        canvas.drawPath(tick, paint);
    }
}
