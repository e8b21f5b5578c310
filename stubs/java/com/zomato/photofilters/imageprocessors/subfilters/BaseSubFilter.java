// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Holds the tag shared by the sub-filters below. */
abstract class BaseSubFilter implements SubFilter {
    private Object tag = "";

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
