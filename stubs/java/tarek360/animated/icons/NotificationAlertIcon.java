// Stand-in for the Animated-Icons library (not served by any registry): only the members this app calls.
package tarek360.animated.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/** A bell with the notification count on a red badge; the animation shakes the bell. */
public class NotificationAlertIcon extends AnimatedIcon {
    private static final float MAX_SHAKE_DEGREES = 18f;
    private static final int SHAKES = 3;

    private final Paint bellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bell = new Path();
    private int count;

    NotificationAlertIcon() {
        bellPaint.setColor(0xFF616161);
        badgePaint.setColor(0xFFF44336);
        countPaint.setColor(Color.WHITE);
        countPaint.setTextAlign(Paint.Align.CENTER);
        countPaint.setFakeBoldText(true);
    }

    public NotificationAlertIcon setNotificationCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public void draw(Canvas canvas, int width, int height, float progress) {
        float s = Math.min(width, height);
        float left = (width - s) / 2f;
        float top = (height - s) / 2f;

        // The bell swings around its top, in shakes that die down as the animation ends.
        double swing = Math.sin(progress * SHAKES * 2 * Math.PI) * (1 - progress);
        canvas.save();
        canvas.rotate((float) (swing * MAX_SHAKE_DEGREES), left + s * 0.5f, top + s * 0.12f);
        bell.reset();
        bell.moveTo(left + s * 0.5f, top + s * 0.15f);
        bell.cubicTo(left + s * 0.72f, top + s * 0.15f, left + s * 0.75f, top + s * 0.35f,
                left + s * 0.75f, top + s * 0.55f);
        bell.lineTo(left + s * 0.85f, top + s * 0.75f);
        bell.lineTo(left + s * 0.15f, top + s * 0.75f);
        bell.lineTo(left + s * 0.25f, top + s * 0.55f);
        bell.cubicTo(left + s * 0.25f, top + s * 0.35f, left + s * 0.28f, top + s * 0.15f,
                left + s * 0.5f, top + s * 0.15f);
        bell.close();
        canvas.drawPath(bell, bellPaint);
        canvas.drawCircle(left + s * 0.5f, top + s * 0.12f, s * 0.05f, bellPaint); // handle
        canvas.drawCircle(left + s * 0.5f, top + s * 0.82f, s * 0.08f, bellPaint); // clapper
        canvas.restore();

        if (count > 0) {
            String label = count > 99 ? "99+" : String.valueOf(count);
            countPaint.setTextSize(s * (label.length() > 2 ? 0.18f : 0.24f));
            float radius = s * 0.2f;
            float cx = left + s - radius;
            float cy = top + radius;
            float half = Math.max(radius, countPaint.measureText(label) / 2f + s * 0.05f);
            canvas.drawRoundRect(new RectF(cx - half, cy - radius, cx + half, cy + radius),
                    radius, radius, badgePaint);
            Paint.FontMetrics fm = countPaint.getFontMetrics();
            canvas.drawText(label, cx, cy - (fm.ascent + fm.descent) / 2f, countPaint);
        }
    }
}
