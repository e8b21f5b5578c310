// Stand-in for the Animated-Icons library (not served by any registry): only the members this app calls.
package tarek360.animated.icons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Draws an AnimatedIcon and plays its animation on startAnimation(). */
public class AnimatedIconView extends View {
    private static final long DURATION_MS = 900;

    private AnimatedIcon icon;
    private float progress = 1f;
    private ValueAnimator animator;

    public AnimatedIconView(Context context) {
        super(context);
    }

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimatedIcon(AnimatedIcon icon) {
        this.icon = icon;
        invalidate();
    }

    public void startAnimation() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        progress = 1f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        icon.draw(canvas, w, h, progress);
        canvas.restore();
    }
}
