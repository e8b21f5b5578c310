// Stand-in for the LoadToast library (not served by any registry): only the members this app calls.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A pill with a spinner and a text, laid over the top of the activity's content. success() and
 * error() swap the spinner for a tick or a cross, then the pill fades out.
 */
public class LoadToast {
    private static final long HIDE_DELAY_MS = 1200;

    private final Activity activity;
    private final LinearLayout view;
    private final GradientDrawable background = new GradientDrawable();
    private final ProgressBar spinner;
    private final TextView mark;
    private final TextView text;

    public LoadToast(Context context) {
        activity = findActivity(context);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * dp);

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad / 2, pad * 2, pad / 2);
        background.setCornerRadius(24 * dp);
        background.setColor(Color.WHITE);
        view.setBackground(background);
        view.setElevation(4 * dp);

        int iconSize = (int) (24 * dp);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        view.addView(spinner, new LinearLayout.LayoutParams(iconSize, iconSize));

        mark = new TextView(context);
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(Color.WHITE);
        mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.addView(mark, new LinearLayout.LayoutParams(iconSize, iconSize));

        text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = pad;
        view.addView(text, textParams);
    }

    public void setText(String message) {
        text.setText(message);
    }

    public void setTranslationY(int pixels) {
        view.setTranslationY(pixels);
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setProgressColor(int color) {
        spinner.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** Adds the pill (with its spinner) over the activity's content. */
    public void show() {
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            view.removeCallbacks(hide);
            view.animate().cancel();
            spinner.setVisibility(View.VISIBLE);
            mark.setVisibility(View.GONE);
            if (view.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content == null) return;
                content.addView(view, params);
            }
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(200).start();
        });
    }

    public void success() {
        finish("\u2713", 0xFF4CAF50);
    }

    public void error() {
        finish("\u2715", 0xFFF44336);
    }

    private void finish(String symbol, int color) {
        if (activity == null) return;
        activity.runOnUiThread(() -> {
            if (view.getParent() == null) return;
            spinner.setVisibility(View.GONE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            mark.setBackground(circle);
            mark.setText(symbol);
            mark.setVisibility(View.VISIBLE);
            view.removeCallbacks(hide);
            view.postDelayed(hide, HIDE_DELAY_MS);
        });
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            view.animate().alpha(0f).setDuration(300).withEndAction(() -> {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) parent.removeView(view);
            }).start();
        }
    };

    /**
     * With a context that neither is nor wraps an Activity, show, success and error do nothing
     * here. The library casts its context to Activity and throws instead.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
