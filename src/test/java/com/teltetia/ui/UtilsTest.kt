/*
 * Checks the Utils extensions on their own: the language index lookup, the inclusive date
 * comparisons, the hour of a Date and the locale read from resources. The FreshProcess rule only
 * resets process state here.
 */
package com.teltetia.ui

import android.content.res.Resources
import com.teltetia.FreshProcess
import com.teltetia.ui.Utils.getCalendarHours
import com.teltetia.ui.Utils.getLanguage
import com.teltetia.ui.Utils.isEqualOrAfter
import com.teltetia.ui.Utils.isEqualOrBefore
import com.teltetia.ui.Utils.locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @get:Rule
    val process = FreshProcess()

    @Test
    fun languageIndexMapsToItsCodeAndFrenchOtherwise() {
        // Indexes 1, 2 and 8 and the out-of-range -1 all give "fr"; 0 gives "en", and 3 to 7 give
        // nl, de, it, pt and es.
        assertEquals(listOf("en", "fr", "fr", "nl", "de", "it", "pt", "es", "fr", "fr"),
            listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, -1).map { it.getLanguage() })
    }

    @Test
    fun dateBoundsIncludeTheSameDay() {
        val day = LocalDate.of(2024, 3, 10)
        assertTrue(day.isEqualOrAfter(day) && day.isEqualOrBefore(day))
        assertTrue(day.plusDays(1).isEqualOrAfter(day))
        assertFalse(day.minusDays(1).isEqualOrAfter(day))
        assertFalse(day.plusDays(1).isEqualOrBefore(day))
    }

    @Test
    fun calendarHoursUseTheTwentyFourHourClock() {
        // 18:30 reads as 18, not as 6 on a twelve-hour clock.
        val date = Calendar.getInstance().apply { set(2024, 0, 1, 18, 30) }.time
        assertEquals(18, date.getCalendarHours())
    }

    @Test
    @Config(qualifiers = "de")
    fun localeComesFromTheConfiguration() {
        val resources: Resources = RuntimeEnvironment.getApplication().resources
        assertEquals(Locale.GERMAN.language, resources.locale().language)
    }
}
