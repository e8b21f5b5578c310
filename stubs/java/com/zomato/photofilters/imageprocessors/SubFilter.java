// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors;

import android.graphics.ColorMatrix;

/** One step of a Filter, as a colour matrix; the tag lets a Filter remove it again. */
public interface SubFilter {
    /**
     * The library's SubFilter processes a bitmap instead.
     */
    ColorMatrix getColorMatrix();

    Object getTag();

    void setTag(Object tag);
}
