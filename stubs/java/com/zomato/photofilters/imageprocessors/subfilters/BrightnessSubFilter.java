// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.ColorMatrix;

/** Adds brightness (-255..255) to the red, green and blue of every pixel. */
public class BrightnessSubFilter extends BaseSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});
    }
}
