// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.ColorMatrix;

/** Sets colour saturation: 0 is greyscale, 1 leaves the image as it is, above 1 is more vivid. */
public class SaturationSubfilter extends BaseSubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(level);
        return matrix;
    }
}
