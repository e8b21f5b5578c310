// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

/** The ready-made filters offered to the user, each a new Filter the caller may add sub-filters to. */
public final class FilterPack {
    private FilterPack() {
    }

    /**
     * The context is ignored here; the library's pack needs it for its vignette sub-filters and
     * returns other filters.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(filter()); // unchanged
        filters.add(filter(new ContrastSubFilter(1.3f), new SaturationSubfilter(1.3f))); // punchy
        filters.add(filter(new SaturationSubfilter(1.8f))); // vivid
        filters.add(filter(new BrightnessSubFilter(35))); // bright
        filters.add(filter(new BrightnessSubFilter(-30), new ContrastSubFilter(1.1f))); // dim
        filters.add(filter(new ContrastSubFilter(0.75f), new BrightnessSubFilter(20), new SaturationSubfilter(0.8f))); // faded
        filters.add(filter(new SaturationSubfilter(0.5f), new BrightnessSubFilter(10))); // soft
        filters.add(filter(new SaturationSubfilter(0f))); // black and white
        filters.add(filter(new SaturationSubfilter(0f), new ContrastSubFilter(1.4f))); // noir
        return filters;
    }

    private static Filter filter(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) filter.addSubFilter(subFilter);
        return filter;
    }
}
