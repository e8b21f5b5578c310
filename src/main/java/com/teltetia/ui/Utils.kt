package com.teltetia.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {

    /**
     * Retrieve a [Locale] from a [Resources]'s configuration, with backward compatible support.
     */
    fun Resources.locale(): Locale {
        // API 24 replaced the single locale with a list; the first entry is the primary locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    // Plain forms of the extension functions, for callers that write Utils.locale(resources),
    // Utils.getLanguage(index) and so on; @JvmName keeps them apart from the extensions on the JVM.
    @JvmName("localeOf") fun locale(resources: Resources): Locale = resources.locale()
    @JvmName("calendarHoursOf") fun getCalendarHours(date: Date): Int = date.getCalendarHours()
    @JvmName("calendarMinutesOf") fun getCalendarMinutes(date: Date): Int = date.getCalendarMinutes()
    @JvmName("isEqualOrAfterOf") fun isEqualOrAfter(a: LocalDate, b: LocalDate) = a.isEqualOrAfter(b)
    @JvmName("isEqualOrBeforeOf") fun isEqualOrBefore(a: LocalDate, b: LocalDate) = a.isEqualOrBefore(b)
    @JvmName("languageOf") fun getLanguage(index: Int): String = index.getLanguage()

    /**
     * Backward compatible implementation of [Intent.getParcelableExtra]
     */
    inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
        // API 33 added the class-typed overloads; older versions fall back to the deprecated
        // unchecked ones, which reified T makes possible.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getParcelableExtra<T>(key)
        }
    }

    /**
     * Backward compatible implementation of [Bundle.getParcelable]
     */
    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getParcelable<T>(key)
        }
    }

    /**
     * Backward compatible implementation of [Bundle.getParcelableArrayList]
     */
    inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(key, T::class.java)
        } else {
            @Suppress("DEPRECATION") getParcelableArrayList<T>(key)
        }
    }

    /**
     * Backward compatible implementation of [Intent.getParcelableArrayListExtra]
     */
    inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(key, T::class.java)
        } else {
            @Suppress("deprecation") getParcelableArrayListExtra<T>(key)
        }
    }

    /**
     * Get the hour of a calendar for the given time
     */
    fun Date.getCalendarHours(): Int {
        // Uses the device's default time zone, so the same Date can give different hours on
        // differently configured devices.
        return Calendar.getInstance().let {
            it.time = this
            // HOUR_OF_DAY is 0 to 23, not the 12-hour value.
            it.get(Calendar.HOUR_OF_DAY)
        }
    }

    /**
     * Get the minutes of a calendar for the given time
     */
    fun Date.getCalendarMinutes(): Int {
        return Calendar.getInstance().let {
            it.time = this
            it.get(Calendar.MINUTE)
        }
    }

    /**
     * Check the file size
     *
     * @param activity Activity context.
     * @param uri Uri of the file.
     * @return true if the file size is at most [maxSizeBytes], false otherwise.
     */
    fun checkFileSize(activity: Activity, uri: Uri, maxSizeBytes: Long): Boolean {
        val inputStream = activity.contentResolver.openInputStream(uri)
        // The stream is read through to count its bytes, stopping once past the maximum; a null
        // stream (provider crashed or returned nothing) counts as size 0 and passes the check.
        val fileSize = inputStream?.let { stream ->
            var total = 0L
            val buffer = ByteArray(8192)
            while (total <= maxSizeBytes) {
                val read = stream.read(buffer)
                if (read < 0) break
                total += read
            }
            total
        } ?: 0L
        // The stream is opened only to measure it, so it is closed here; an exception while
        // reading would skip this close.
        inputStream?.close()
        return fileSize <= maxSizeBytes
    }

    /**
     * Check if the date is after or equals
     *
     * @param date Date to compare.
     * @return true if the date is after or equals, false otherwise.
     */
    fun LocalDate.isEqualOrAfter(date: LocalDate) = this.isEqual(date) || this.isAfter(date)

    /**
     * Check if the date is before or equals
     *
     * @param date Date to compare.
     * @return true if the date is before or equals, false otherwise.
     */
    fun LocalDate.isEqualOrBefore(date: LocalDate) = this.isEqual(date) || this.isBefore(date)

    /**
     * Map a language index to its language code, "fr" by default
     */
    fun Int.getLanguage(): String {
        // Indices 1 and 2, and anything unlisted or negative, all map to "fr".
        return when (this) {
            0 -> "en"
            3 -> "nl"
            4 -> "de"
            5 -> "it"
            6 -> "pt"
            7 -> "es"
            else -> "fr"
        }
    }
}
