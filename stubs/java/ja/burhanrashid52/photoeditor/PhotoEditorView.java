// Stand-in for the PhotoEditor v1 library (not served by any registry): only the members this app calls.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The editing surface: the source image, with the views PhotoEditor adds laid over it. */
public class PhotoEditorView extends RelativeLayout {
    private ImageView source;

    public PhotoEditorView(Context context) {
        super(context);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        source = new ImageView(getContext());
        source.setId(generateViewId());
        source.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        addView(source, params);
    }

    /** The ImageView that shows the image being edited. */
    public ImageView getSource() {
        return source;
    }
}
