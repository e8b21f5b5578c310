// Stand-in for the PhotoFilters library (not served by any registry): only the members this app calls.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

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

    /** Returns the filtered image: the sub-filters' matrices chained in order, drawn on a Canvas. */
    public Bitmap processFilter(Bitmap inputImage) {
        ColorMatrix matrix = new ColorMatrix();
        for (SubFilter subFilter : subFilters) {
            matrix.postConcat(subFilter.getColorMatrix());
        }
        Bitmap output = Bitmap.createBitmap(inputImage.getWidth(), inputImage.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(output).drawBitmap(inputImage, 0, 0, paint);
        return output;
    }
}
