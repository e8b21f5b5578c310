// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.ColorMatrix;

/** Scales every channel's distance from mid-grey (128) by contrast; 1 leaves the image as it is. */
public class ContrastSubFilter extends BaseSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float shift = 128f * (1f - contrast);
        return new ColorMatrix(new float[]{
                contrast, 0, 0, 0, shift,
                0, contrast, 0, 0, shift,
                0, 0, contrast, 0, shift,
                0, 0, 0, 1, 0});
    }
}
