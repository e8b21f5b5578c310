// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An ordered list of sub-filters, applied to every pixel of a bitmap. */
public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public void removeSubFilterWithTag(String tag) {
        for (Iterator<SubFilter> it = subFilters.iterator(); it.hasNext(); ) {
            Object subTag = it.next().getTag();
            if (subTag != null && subTag.equals(tag)) it.remove();
        }
    }

    /**
     * Filters the image in place and returns it, as the library does: each pixel's colour goes through the
     * sub-filters' matrices chained in order (ColorMatrix's 4x5 layout), clamped to 0..255.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        // This clamps once, after all matrices are chained. The library writes the bitmap after
        // each sub-filter, so its values are clamped at every step and strong chains can give
        // different colours.
        ColorMatrix matrix = new ColorMatrix();
        for (SubFilter subFilter : subFilters) {
            matrix.postConcat(subFilter.getColorMatrix());
        }
        float[] m = matrix.getArray();
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = Color.red(pixels[i]), g = Color.green(pixels[i]), b = Color.blue(pixels[i]), a = Color.alpha(pixels[i]);
            pixels[i] = Color.argb(
                    clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]));
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
