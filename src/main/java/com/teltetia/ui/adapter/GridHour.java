/*
 * Shows a grid of hour labels and lets the user pick one, keeping the pick as the label string.
 * Each label must start with a two-digit hour. When the today flag is set, hours up to one past
 * the current hour are greyed and half-transparent. The click handler ignores those cells because
 * it acts only at full opacity. Picking a new hour stores it and redraws the whole grid, while
 * tapping the picked hour clears it in that cell only.
 */
package com.teltetia.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.R;
import com.teltetia.ui.Utils;

import java.util.ArrayList;
import java.util.Date;

public class GridHour extends BaseAdapter {
    /**
     * setHours stores the given list itself, and clear empties it in place.
     */
    public ArrayList<String> hours;
    private final Context context;
    /**
     * Starts as the empty string, which means no hour is picked.
     */
    private String selected;
    /**
     * Starts as true, so past hours are greyed until setToday(false). setToday does not redraw, so
     * a change shows on the next getView.
     */
    private boolean istoday = true;

    public GridHour(ArrayList<String> mainParcel, Context context) {
        this.context = context;
        this.hours = mainParcel;
        this.selected = "";
    }

    public void setHours(ArrayList<String> hours) {
        this.hours = hours;
        notifyDataSetChanged();
    }
    public void clear() {
        if (hours != null)
            hours.clear();
        else
            hours = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setToday(Boolean aBoolean) {
        // Unboxes the Boolean, so passing null throws a NullPointerException.
        istoday =aBoolean;
    }

    public int getCount() {
        // Replaces a null list with an empty one, so a missing list counts as zero rows.
        if (hours == null) {
            hours = new ArrayList<>();
        }
        return hours.size();
    }

    public Object getItem(int position) {
        return hours.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final String hour = hours.get(position);
        View grid = LayoutInflater.from(context).inflate(R.layout.item_hour, null);
        final TextView imageView = (TextView) grid.findViewById(R.id.hour);
        imageView.setText(hour);
        final RelativeLayout layout = (RelativeLayout) grid.findViewById(R.id.back);
        layout.setAlpha(1f);
        // Sets the base look from the current pick; the today check below may override it.
        if (selected.equals(hour)) {
            imageView.setTextColor(ContextCompat.getColor(context, R.color.white));
            layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_perso)));
        } else {
            imageView.setTextColor(ContextCompat.getColor(context, R.color.black));
            layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
        }
        layout.setOnClickListener(view -> {
            // Full opacity marks a cell that can be picked. Past-hour cells sit at 0.5 and ignore
            // taps.
            if (layout.getAlpha() == 1f) {
                // Tapping the picked hour clears the pick and resets only this cell, with no full
                // redraw.
                if (selected.equals(hour)) {
                    layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                    selected = "";
                    imageView.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    selected = hour;
                    // A full redraw is needed so the previously picked cell loses its highlight.
                    notifyDataSetChanged();
                }
            }
        });

        if (istoday) {
            // Takes the first two characters as the hour, so a shorter or non-numeric label
            // throws. Example: "09:30" gives 9. With localTime 8 the limit is 9, and 9 >= 9 greys
            // the cell.
            String format = hour.substring(0, 2);
            int localTime = Utils.INSTANCE.getCalendarHours(new Date());
            // This local variable hides the hours field for the rest of the method.
            int hours = localTime + 1;
            int i = Integer.parseInt(format);
            if (hours >= i) {
                layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)));
                layout.setAlpha(0.5f);
            } else {
                // Future hours get the normal tint and full opacity again, matching the look set
                // above.
                if (selected.equals(hour)) {

                    layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.yellow_perso)));

                } else {

                    layout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
                }
                layout.setAlpha(1f);
            }
        }
        return grid;
    }

    public String getSelected() {
        return selected;
    }
}
