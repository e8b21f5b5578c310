/*
 * Scales bitmaps to fit a bounding box while keeping their aspect ratio, and encodes bitmaps as
 * PNG bytes in URL-safe Base64 text on a single line.
 */
package com.teltetia.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A zero or negative limit returns the input bitmap unchanged; otherwise the image is
        // scaled to touch the box, which can also enlarge a small image.
        if (maxHeight > 0 && maxWidth > 0) {
            final float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            final float ratioMax = (float) maxWidth / (float) maxHeight;

            final int width;
            final int height;
            // When the box is relatively wider than the image, height is the limit; for example, a
            // 400x200 image (ratio 2) in a 300x100 box (ratio 3) becomes 200x100, and otherwise
            // width limits it.
            if (ratioMax > ratio) {
                width = (int) ((float) maxHeight * ratio);
                height = maxHeight;
            } else {
                width = maxWidth;
                height = (int) ((float) maxWidth / ratio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
    
    public static String base64(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imgByte = baos.toByteArray();
        // URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP keeps the text free of line
        // breaks.
        return Base64.encodeToString(imgByte, Base64.URL_SAFE | Base64.NO_WRAP);
    }
    
}
