// Stand-in for the MonthYearPicker library (not served by any registry): only the members this app calls.
package com.github.dewinjm.monthyearpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * A dialog with a month picker and a year picker; OK reports (year, monthOfYear) to the listener,
 * monthOfYear being 0-based (0 = January) like the month passed to getInstance.
 */
public class MonthYearPickerDialogFragment extends DialogFragment {
    private static final String ARG_MONTH = "month";
    private static final String ARG_YEAR = "year";
    private static final String ARG_TITLE = "title";
    private static final String ARG_LOCALE = "locale";
    /** Years offered on each side of the initial year. */
    private static final int YEAR_SPAN = 50;

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    private OnDateSetListener onDateSetListener;

    /**
     * monthFormat is not kept, so the months always show their full names in the given locale,
     * whereas the library shows them in the format asked for.
     */
    public static MonthYearPickerDialogFragment getInstance(int month, int year, String title, Locale locale,
                                                            MonthFormat monthFormat) {
        Bundle args = new Bundle();
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_YEAR, year);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_LOCALE, (locale != null ? locale : Locale.getDefault()).toLanguageTag());
        MonthYearPickerDialogFragment fragment = new MonthYearPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        Locale locale = Locale.forLanguageTag(args.getString(ARG_LOCALE));
        String title = args.getString(ARG_TITLE);
        int year = args.getInt(ARG_YEAR);

        // The app only passes MonthFormat.LONG: full month names in the given locale.
        String[] monthNames = Arrays.copyOf(new DateFormatSymbols(locale).getMonths(), 12);
        NumberPicker monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(Math.max(0, Math.min(11, args.getInt(ARG_MONTH))));

        NumberPicker yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(year - YEAR_SPAN);
        yearPicker.setMaxValue(year + YEAR_SPAN);
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (onDateSetListener != null) {
                        onDateSetListener.onDateSet(yearPicker.getValue(), monthPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        return builder.create();
    }
}
