/*
 * Holds shared date patterns and helpers that parse server timestamps in several ISO-like shapes
 * and render dates as relative or 24-hour text. Several parsers fall back to null or to the
 * current time instead of throwing, so callers must check which rule each method follows. The
 * static formatters use the device default locale, and only GMTFULL gets a fixed UTC time zone,
 * while the others use the default zone.
 */
package com.teltetia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import com.teltetia.R;
import com.teltetia.global.TeltetiaApplication;

import java.time.format.DateTimeFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public abstract class DateFormats {


    public static final DateFormat WEEK_DATE = new SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault());
    public static final DateFormat TIME_ONLY = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final DateFormat WEEK_DAY = new SimpleDateFormat("EEE dd MMMM", Locale.getDefault());

    public static final DateFormat SHORT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat BIRTHDAY = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Here 'Z' is a pattern letter, so this reads a numeric offset such as +0000, unlike GMTFULL,
     * which expects a literal Z character.
     */
    public static final DateFormat GMT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    public static final DateFormat GMTSHORT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    public static final DateFormat GMTFULL = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    static {
        GMTFULL.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    public static final DateTimeFormatter apiDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Values below 10^12 are taken as seconds and multiplied into milliseconds, so 5000 becomes
     * 5000000; times in the future or at or below zero return null.
     */
    public static String getTimeAgo(long time, Context ctx) {
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = new Date().getTime();
        if (time > now || time <= 0) {
            return null;
        }

        // Integer division truncates inside each bucket, so a gap of 150 minutes (9000000 ms) is
        // under 24 hours and prints 2 followed by the hours-ago text; gaps from 50 to 90 minutes
        // all show the single-hour text.
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return ctx.getString(R.string.justnow);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return ctx.getString(R.string.aminuteago);
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " " + ctx.getString(R.string.minutesago);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return ctx.getString(R.string.ahourago);
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " " + ctx.getString(R.string.hoursago);
        } else if (diff < 48 * HOUR_MILLIS) {
            return ctx.getString(R.string.yesterday);
        } else {
            return diff / DAY_MILLIS + " " + ctx.getString(R.string.daysago);
        }
    }

    /**
     * Returns null, after printing the stack trace, when the text doesn't match the pattern.
     */
    public static Date parseGmtFULL(String date) {

        try {

            return GMTFULL.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Same null-on-failure rule as parseGmtFULL, but it reads text without an offset in the
     * device's default zone.
     */
    public static Date parseGmtShort(String date) {

        try {
            return GMTSHORT.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * On API 24 and up, it first tries a pattern whose X letter accepts offsets such as +02:00 or
     * Z, and any error there is only logged. If that yields nothing, it retries with a literal
     * trailing Z read as UTC, and that second attempt throws ParseException on a mismatch.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static Date parseNewsFeedDate(String dateString) throws ParseException {
        Date result = null;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TeltetiaApplication.Companion.getInstance().getResources().getConfiguration().locale);
                dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                result = dateFormatter.parse(dateString);
            }
        } catch (Throwable th) {
            Timber.tag("parseNewsFeedDate").e(th, "parsing date error %s", dateString);
        }

        if(result == null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TeltetiaApplication.Companion.getInstance().getResources().getConfiguration().locale);
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            result = dateFormatter.parse(dateString);
        }

        if (result == null) {
            result = new Date();
        }
        return result;
    }

    public static Date parseISO8601(String dateTxt) throws ParseException {
        // A trailing Z is rewritten as +0000 so the Z pattern letter can read it; for example,
        // text ending "10:00:00Z" becomes "10:00:00+0000".
        if (dateTxt != null && dateTxt.endsWith("Z")) {
            dateTxt = dateTxt.substring(0, dateTxt.length() - 1);
            dateTxt += "+0000";
        }

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());

        Date date = null;
        // Null input returns the current time; text that doesn't match still throws
        // ParseException, because only NumberFormatException is caught here.
        try {
            date = new Date();
            if (dateTxt != null) {
                date = format.parse(dateTxt);
            }
        } catch (NumberFormatException e) {
            Timber.tag("DATE PARSING ERROR").e(e, "Error on : %s", dateTxt);
        }
        return date == null ? new Date() : date;
    }

    @SuppressLint("NewApi")
    public static Date parse(String dateStr, DateFormat dateFormat) throws ParseException {
        return dateFormat.parse(dateStr);
    }


    /**
     * Picks a pattern by age: today shows only HH:mm unless forceDisplayDate adds day and month,
     * other dates in the current year show day, month and time, and any other year also adds the
     * year.
     */
    public static String format24H(final Date date, boolean forceDisplayDate, Locale locale) {
        Calendar nowCalendar = Calendar.getInstance();
        int currentYear = nowCalendar.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String format24HModes;
        if (DateUtils.isToday(date.getTime())) {
            if (forceDisplayDate) {
                format24HModes = new SimpleDateFormat("dd MMMM HH:mm", locale).format(calendar.getTime());
            } else {
                format24HModes = new SimpleDateFormat("HH:mm", locale).format(calendar.getTime());
            }
        } else if (calendar.get(Calendar.YEAR) == currentYear) {
            format24HModes = new SimpleDateFormat("dd MMMM HH:mm", locale).format(calendar.getTime());
        } else {
            format24HModes = new SimpleDateFormat("dd MMMM yyyy HH:mm", locale).format(calendar.getTime());
        }
        return format24HModes;
    }

}
