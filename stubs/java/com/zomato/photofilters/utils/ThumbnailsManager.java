// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.utils;

/**
 * The app's only call here is clearThumbs: it makes its thumbnails itself with
 * Filter.processFilter, so this stand-in keeps no thumbnails and there is nothing to clear.
 */
public final class ThumbnailsManager {
    private ThumbnailsManager() {
    }

    public static void clearThumbs() {
        // No thumbnails are queued in this stand-in (see the class comment).
    }
}
