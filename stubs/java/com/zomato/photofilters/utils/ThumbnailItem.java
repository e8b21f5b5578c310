// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** A filter with its preview image and name, as shown in a filter list. */
public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter;
}
