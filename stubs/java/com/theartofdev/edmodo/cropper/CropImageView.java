// Stand-in for the Android-Image-Cropper library (not served by any registry): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap (fit-center) with a crop rectangle over it. The rectangle starts at 80% of the
 * shown image; drag inside it to move it, drag a corner to resize it. getCroppedImage returns the
 * part of the bitmap under the rectangle.
 */
public class CropImageView extends ImageView {
    private static final float INITIAL_FRACTION = 0.8f;

    private final RectF cropRect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Bitmap bitmap;
    private boolean cropRectSet;
    private int dragCorner = -1; // 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; 4 = move
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        cropRectSet = false;
        super.setImageBitmap(bm);
    }

    /** The shown image's bounds, in view coordinates. */
    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropRectSet = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) return;
        RectF bounds = imageBounds();
        if (!cropRectSet) {
            float insetX = bounds.width() * (1 - INITIAL_FRACTION) / 2;
            float insetY = bounds.height() * (1 - INITIAL_FRACTION) / 2;
            cropRect.set(bounds.left + insetX, bounds.top + insetY, bounds.right - insetX, bounds.bottom - insetY);
            cropRectSet = true;
        }
        // Shade the image outside the rectangle: above, below, left, right.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, cropRect.top, shadePaint);
        canvas.drawRect(bounds.left, cropRect.bottom, bounds.right, bounds.bottom, shadePaint);
        canvas.drawRect(bounds.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, bounds.right, cropRect.bottom, shadePaint);
        // Only the shade and this border are drawn, whereas the library by default also draws
        // corner marks and shows guidelines while the crop window is touched.
        canvas.drawRect(cropRect, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !cropRectSet) return super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside can be grabbed here; the library's crop
                // window can also be resized by dragging one of its edges.
                dragCorner = cornerAt(x, y);
                if (dragCorner < 0 && cropRect.contains(x, y)) dragCorner = 4;
                lastX = x;
                lastY = y;
                if (dragCorner >= 0) getParent().requestDisallowInterceptTouchEvent(true);
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) return false;
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                return true;
            default:
                return dragCorner >= 0;
        }
    }

    private int cornerAt(float x, float y) {
        float touch = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {
                {cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touch && Math.abs(y - corners[i][1]) <= touch) return i;
        }
        return -1;
    }

    /** Moves the rectangle or one corner, keeping it inside the image and at least 32dp wide and high. */
    private void drag(float dx, float dy) {
        RectF bounds = imageBounds();
        float min = Math.min(32 * getResources().getDisplayMetrics().density,
                Math.min(bounds.width(), bounds.height()));
        if (dragCorner == 4) {
            dx = Math.max(bounds.left - cropRect.left, Math.min(bounds.right - cropRect.right, dx));
            dy = Math.max(bounds.top - cropRect.top, Math.min(bounds.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if (dragCorner == 0 || dragCorner == 3) {
            cropRect.left = Math.max(bounds.left, Math.min(cropRect.right - min, cropRect.left + dx));
        } else {
            cropRect.right = Math.min(bounds.right, Math.max(cropRect.left + min, cropRect.right + dx));
        }
        if (dragCorner == 0 || dragCorner == 1) {
            cropRect.top = Math.max(bounds.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
        } else {
            cropRect.bottom = Math.min(bounds.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
        }
    }

    /**
     * The part of the bitmap under the crop rectangle. Before the view has been drawn (no rectangle
     * yet) this is the whole bitmap; with no bitmap it is null.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        if (!cropRectSet || getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
                || getDrawable().getIntrinsicHeight() <= 0) return bitmap;
        // View coordinates -> drawable coordinates -> bitmap pixels.
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(cropRect);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        float sx = (float) bitmap.getWidth() / getDrawable().getIntrinsicWidth();
        float sy = (float) bitmap.getHeight() / getDrawable().getIntrinsicHeight();
        int left = Math.max(0, Math.round(rect.left * sx));
        int top = Math.max(0, Math.round(rect.top * sy));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right * sx));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom * sy));
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
