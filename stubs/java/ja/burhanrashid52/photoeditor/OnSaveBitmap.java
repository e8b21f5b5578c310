// Stand-in for the PhotoEditor v1 library (not served by any registry): only the members this app calls.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

/** Receives the result of PhotoEditor.saveAsBitmap. */
public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);

    void onFailure(Exception e);
}
