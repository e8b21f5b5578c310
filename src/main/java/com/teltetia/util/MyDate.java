package com.teltetia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Timestamps for LogcatHelper: the log file's name (one file per start, so it carries the time)
 * and the prefix of each copied line. Locale.US keeps the digits ASCII whatever the device language.
 */
public class MyDate {

    /**
     * The name has no colons, which some file systems refuse, and names sort by time as plain
     * text.
     */
    public static String getFileName() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }

    public static String getDateEN() {
        // Milliseconds order the lines logged within the same second.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
