// Stand-in for the StfalconImageViewer library (not served by any registry): only the members this app calls.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.List;

/**
 * A full-screen dialog paging through images, each loaded into an ImageView by the caller's ImageLoader,
 * with an optional overlay view on top. It grows from / shrinks back to the transition thumbnail, and a
 * vertical drag dismisses it when allowed.
 */
public class StfalconImageViewer<T> {

    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private OnImageChangeListener imageChangeListener;
        private View overlayView;
        private boolean hiddenStatusBar = true;
        private boolean swipeToDismiss = true;
        private ImageView transitionView;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> withOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hiddenStatusBar) {
            this.hiddenStatusBar = hiddenStatusBar;
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder<T> withTransitionFrom(ImageView transitionView) {
            this.transitionView = transitionView;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = build();
            viewer.show();
            return viewer;
        }
    }

    private static final long ANIMATION_MS = 250;

    private final Dialog dialog;
    private final ViewPager pager;
    private final ColorDrawable background = new ColorDrawable(Color.BLACK);
    private ImageView transitionView;

    private StfalconImageViewer(Builder<T> builder) {
        transitionView = builder.transitionView;
        Context context = builder.context;
        dialog = new Dialog(context, builder.hiddenStatusBar
                ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                : android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                close();
            }
        };

        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so the pinch and double-tap zoom of the library's viewer are
                // absent, and back or a swipe never has a zoom to reset first.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                builder.imageLoader.loadImage(imageView, builder.images.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(builder.startPosition, false);
        if (builder.imageChangeListener != null) {
            OnImageChangeListener listener = builder.imageChangeListener;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onImageChange(position);
                }
            });
        }

        FrameLayout root = new SwipeLayout(context, builder.swipeToDismiss);
        root.setBackground(background);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View overlay = builder.overlayView;
        if (overlay != null) {
            if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
            root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
        ImageView from = transitionView;
        if (from == null || !from.isAttachedToWindow()) return;
        pager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                pager.getViewTreeObserver().removeOnPreDrawListener(this);
                if (placeOver(from)) {
                    background.setAlpha(0);
                    pager.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(ANIMATION_MS)
                            .setUpdateListener(a -> background.setAlpha(Math.round(255 * a.getAnimatedFraction())))
                            .start();
                }
                return true;
            }
        });
    }

    /** Closes at once, without the transition. */
    public void dismiss() {
        dialog.dismiss();
    }

    /** Shrinks back onto the transition image when it is on screen, then closes. */
    public void close() {
        ImageView to = transitionView;
        if (to == null || !to.isAttachedToWindow() || pager.getWidth() == 0 || to.getWidth() == 0) {
            dismiss();
            return;
        }
        int[] target = new int[2], origin = new int[2];
        to.getLocationOnScreen(target);
        pager.getLocationOnScreen(origin);
        float startAlpha = background.getAlpha() / 255f;
        pager.setPivotX(0f);
        pager.setPivotY(0f);
        pager.animate()
                .scaleX(to.getWidth() / (float) pager.getWidth())
                .scaleY(to.getHeight() / (float) pager.getHeight())
                .translationX(target[0] - (origin[0] - pager.getTranslationX()))
                .translationY(target[1] - (origin[1] - pager.getTranslationY()))
                .setDuration(ANIMATION_MS)
                .setUpdateListener(a -> background.setAlpha(Math.round(255 * startAlpha * (1 - a.getAnimatedFraction()))))
                .withEndAction(this::dismiss)
                .start();
    }

    public void updateTransitionImage(ImageView imageView) {
        transitionView = imageView;
    }

    public int currentPosition() {
        return pager.getCurrentItem();
    }

    /** Puts the pager exactly over the view; false when either has no size yet. */
    private boolean placeOver(View view) {
        if (pager.getWidth() == 0 || view.getWidth() == 0) return false;
        int[] target = new int[2], origin = new int[2];
        view.getLocationOnScreen(target);
        pager.getLocationOnScreen(origin);
        pager.setPivotX(0f);
        pager.setPivotY(0f);
        pager.setScaleX(view.getWidth() / (float) pager.getWidth());
        pager.setScaleY(view.getHeight() / (float) pager.getHeight());
        pager.setTranslationX(target[0] - origin[0]);
        pager.setTranslationY(target[1] - origin[1]);
        return true;
    }

    /** Lets a mostly vertical drag move the pager; released past a quarter of the height, it dismisses. */
    private final class SwipeLayout extends FrameLayout {
        private final boolean enabled;
        private final int touchSlop;
        private float downX, downY;
        private boolean dragging;

        SwipeLayout(Context context, boolean enabled) {
            super(context);
            this.enabled = enabled;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return enabled && track(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!enabled) return super.onTouchEvent(event);
            if (!dragging && !track(event)) return true;
            float dy = event.getY() - downY;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                pager.setTranslationY(dy);
                background.setAlpha(Math.round(255 * Math.max(0f, 1 - Math.abs(dy) / getHeight())));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                if (action == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f) {
                    pager.animate().translationY(Math.signum(dy) * getHeight()).setDuration(ANIMATION_MS)
                            .setUpdateListener(null).withEndAction(StfalconImageViewer.this::dismiss).start();
                } else {
                    pager.animate().translationY(0f).setDuration(ANIMATION_MS)
                            .setUpdateListener(a -> background.setAlpha(Math.round(255 * Math.max(0f,
                                    1 - Math.abs(pager.getTranslationY()) / getHeight()))))
                            .start();
                }
            }
            return true;
        }

        /** Records the touch start and tells whether the gesture has become a vertical drag. */
        private boolean track(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    if (event.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    break;
            }
            return dragging;
        }
    }
}
