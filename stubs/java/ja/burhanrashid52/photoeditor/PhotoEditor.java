// Stand-in for the PhotoEditor v1 library (not served by any registry): only the members this app calls.
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adds text, emoji and image views over a PhotoEditorView's source image. Each added view can be
 * dragged with one finger and scaled with two (text only when pinch text scaling is on). Additions
 * can be undone and redone. saveAsBitmap draws the whole PhotoEditorView into a Bitmap.
 */
public class PhotoEditor {
    private final Context context;
    private final PhotoEditorView parentView;
    private final boolean pinchTextScalable;
    private final ArrayList<View> addedViews = new ArrayList<>();
    private final ArrayList<View> redoViews = new ArrayList<>();

    private PhotoEditor(Builder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.pinchTextScalable = builder.pinchTextScalable;
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parentView;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.parentView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    public void addText(String text, int colorCode) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(colorCode);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        addView(textView, pinchTextScalable);
    }

    public void addEmoji(String emojiName) {
        TextView textView = new TextView(context);
        textView.setText(emojiName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        addView(textView, true);
    }

    public void addImage(Bitmap desiredImage) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(desiredImage);
        addView(imageView, true);
    }

    private void addView(View view, boolean scalable) {
        view.setOnTouchListener(new MoveScaleListener(scalable));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(view, params);
        addedViews.add(view);
        redoViews.clear();
    }

    /** Removes the last added view; returns whether there was one. */
    public boolean undo() {
        if (addedViews.isEmpty()) return false;
        View view = addedViews.remove(addedViews.size() - 1);
        parentView.removeView(view);
        redoViews.add(view);
        return true;
    }

    /** Puts back the last undone view; returns whether there was one. */
    public boolean redo() {
        if (redoViews.isEmpty()) return false;
        View view = redoViews.remove(redoViews.size() - 1);
        parentView.addView(view);
        addedViews.add(view);
        return true;
    }

    public void clearAllViews() {
        for (View view : addedViews) parentView.removeView(view);
        addedViews.clear();
        redoViews.clear();
    }

    public void saveAsBitmap(OnSaveBitmap onSaveBitmap) {
        saveAsBitmap(new SaveSettings.Builder().build(), onSaveBitmap);
    }

    public void saveAsBitmap(SaveSettings saveSettings, OnSaveBitmap onSaveBitmap) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!saveSettings.transparencyEnabled) canvas.drawColor(Color.WHITE);
            parentView.draw(canvas);
        } catch (Exception e) { // e.g. the view is not laid out yet (zero size)
            onSaveBitmap.onFailure(e);
            return;
        }
        if (saveSettings.clearViewsEnabled) clearAllViews();
        onSaveBitmap.onBitmapReady(bitmap);
    }

    /** The emoji the app offers: the Unicode emoticons block, a fixed list as the library's own. */
    public static ArrayList<String> getEmojis(Context context) {
        ArrayList<String> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        return emojis;
    }

    /** Drags a view with one finger; scales it with two when scalable. */
    private static class MoveScaleListener implements View.OnTouchListener {
        private final boolean scalable;
        private ScaleGestureDetector scaleDetector;
        private float lastRawX;
        private float lastRawY;
        private boolean reanchor;

        MoveScaleListener(boolean scalable) {
            this.scalable = scalable;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (scalable) {
                if (scaleDetector == null) {
                    scaleDetector = new ScaleGestureDetector(view.getContext(),
                            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                                @Override
                                public boolean onScale(ScaleGestureDetector detector) {
                                    // Only the scale changes here, clamped to 0.3 to 10 times; the
                                    // library's own touch handling also turns the view with a
                                    // two-finger rotation, which this stub never does.
                                    float scale = Math.max(0.3f, Math.min(10f, view.getScaleX() * detector.getScaleFactor()));
                                    view.setScaleX(scale);
                                    view.setScaleY(scale);
                                    return true;
                                }
                            });
                }
                // Feed the detector parent coordinates, so scaling the view does not change the span it sees.
                MotionEvent parentEvent = MotionEvent.obtain(event);
                parentEvent.transform(view.getMatrix());
                parentEvent.offsetLocation(view.getLeft(), view.getTop());
                scaleDetector.onTouchEvent(parentEvent);
                parentEvent.recycle();
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    reanchor = false;
                    view.bringToFront();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                    reanchor = true; // the finger getRawX follows may change
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1 && !reanchor) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    }
                    if (event.getPointerCount() == 1) reanchor = false;
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
