/*
 * Drives the Requests side of the Events tab under Robolectric, for a guardian whose seed holds
 * absences, extra days and closing days. Each test instance starts its own backend server, which
 * AppDriver talks to and stop() shuts down, so no test sees another's requests. Helpers open the
 * view, swipe its calendar, find laid-out slot rows by text, pick days in the date picker popup
 * and read the latest dialog. The tests then check both the EventFragment's date lists and the
 * slots the server stored, with dates computed from the run date.
 */
package com.teltetia.ui.activity.slot

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.kizitonwose.calendarview.CalendarView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.slot.absence.DeclareAbsenceActivity
import com.teltetia.ui.activity.slot.absence.EditAbsenceActivity
import com.teltetia.ui.activity.slot.extraDay.DeclareExtraDayActivity
import com.teltetia.ui.activity.slot.extraDay.EditExtraDayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * The screen size sets how much of the calendar and slot list is laid out, which matters because
 * rows() and pickDay only see attached views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RequestsJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * Built once per test method, since JUnit creates a new instance for each, so every test
     * starts from the seed data.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    private val today = LocalDate.now()

    /** A guardian with absences and extra days (kitaone_sync) opens the Requests side of the Events tab. */
    private fun openRequests(): EventFragment {
        app.logIn("sync.family@example.com")
        app.screen.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.events
        app.settle()
        app.click(R.id.requestMaterialButton)
        // The cast throws ClassCastException if the current fragment is not the EventFragment
        // after the request button is tapped.
        return MainActivity.currentFragment as EventFragment
    }

    /** Swipes the events tab's calendar to that month. */
    private fun showMonth(month: YearMonth) {
        val calendar = app.screen.findViewById<CalendarView>(R.id.calendarView)
        calendar.scrollToMonth(month)
        app.settle()
    }

    private fun rows(): List<View> {
        val list = app.screen.findViewById<RecyclerView>(R.id.slotRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tapRow(text: String) {
        // A row matches when any of its texts contains the given text; first() throws
        // NoSuchElementException when no laid-out row matches.
        rows().first { row -> app.texts(row).any { text in it } }.performClick()
        app.settle()
    }

    /**
     * Reads whichever popup opened last (type chooser, reason chooser or date picker), so it must
     * be called after that popup appeared.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Picks a day in the calendar of the date picker that is open. */
    private fun pickDay(date: LocalDate) {
        val calendar = popup().findViewById<CalendarView>(R.id.calendarView_absence)
        calendar.scrollToMonth(YearMonth.from(date))
        app.settle(quietMillis = 500)
        // The calendar keeps neighbouring month pages as children; the page whose left edge lies
        // in [0, width) is the one on screen, e.g. with width 1080 a page at left 0 is kept and
        // pages at -1080 or 1080 are not.
        val month = (0 until calendar.childCount).map { calendar.getChildAt(it) }.first { it.left >= 0 && it.left < calendar.width }
        val cells = mutableListOf<TextView>()
        fun collect(v: View) {
            // Cells match on the day-text id and the exact day number, so 9 matches "9" but not
            // "19".
            if (v is TextView && v.id == R.id.calendarDayText && v.text.toString() == date.dayOfMonth.toString()) cells += v
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(month)
        // If the page shows that number twice, the first in view-tree order is clicked; with no
        // match first() throws.
        cells.first().performClick()
        app.settle(quietMillis = 500)
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Any dialog other than a framework AlertDialog is read from its android.R.id.message view,
     * which fails with a NullPointerException if the dialog has none.
     */
    private fun dialogMessage(): String = when (val d = dialog()) {
        is android.app.AlertDialog -> shadowOf(d).message.toString()
        else -> d.findViewById<TextView>(android.R.id.message).text.toString()
    }

    /**
     * Null when no stored slot has the id, which is how the cancel test sees that a deleted
     * absence is gone.
     */
    private fun slot(id: Int): JsonObject? = server.stored("slots").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    /** The first day from [from] on that is that day of the week, no closing day and no day with a request in the seed. */
    private fun next(day: DayOfWeek, from: LocalDate): LocalDate {
        var d = from
        // Only the day of the month is checked, so these eight days are skipped in every month and
        // the result may fall in the next month. Example: looking for a Wednesday from Monday the
        // 3rd reaches Wednesday the 5th, which is excluded, then returns Wednesday the 12th.
        while (d.dayOfWeek != day || d.dayOfMonth in setOf(1, 3, 4, 5, 16, 20, 22, 25)) d = d.plusDays(1)
        return d
    }

    @Test
    fun aGuardianSeesHerChildsAbsencesExtraDaysContractAndClosingDaysMonthByMonth() {
        // The current month must show the seeded illness absence and accepted extra day, and the
        // fragment's lists must hold the absence period 3 to 5, extra day 16 and closing day 25.
        val requests = openRequests()
        val texts = app.texts()
        assertTrue(texts.any { it.startsWith(app.screen.getString(R.string.title_absence_cell) + " Leo Bernard") })
        assertTrue(texts.contains(app.screen.getString(R.string.reason_absence_illness)))
        assertTrue(texts.contains(app.screen.getString(R.string.extra_day_status_accepted)))
        val month = YearMonth.now()
        assertTrue(requests.periodStartList.contains(month.atDay(3)))
        assertTrue(requests.periodEndList.contains(month.atDay(5)))
        assertTrue(requests.extraDayValidate.contains(month.atDay(16)))
        assertTrue(requests.closingDaysList.contains(month.atDay(25)))
        // next() keeps both dates off seeded days, so the answer depends only on the weekday:
        // Mondays are in the contract, Wednesdays are not.
        assertTrue(requests.isDateInContract(next(DayOfWeek.MONDAY, month.atDay(1))))
        assertFalse(requests.isDateInContract(next(DayOfWeek.WEDNESDAY, month.atDay(1))))

        // The next month shows its own requests and no longer this month's illness absence, so the
        // list follows the month on screen.
        showMonth(month.plusMonths(1))
        val next = app.texts()
        assertTrue(next.contains(app.screen.getString(R.string.reason_absence_vacation)))
        assertTrue(next.contains(app.screen.getString(R.string.extra_day_status_pending)))
        assertFalse(next.contains(app.screen.getString(R.string.reason_absence_illness)))
    }

    @Test
    fun aGuardianDeclaresAnAbsenceWithAReasonOverSeveralDays() {
        openRequests()
        app.click(R.id.requestButton)
        popup().findViewById<View>(R.id.absenceCardView).performClick()
        app.settle()
        app.await(DeclareAbsenceActivity::class.java)
        // A reason is needed.
        app.click(R.id.validateButton)
        assertEquals(app.screen.getString(R.string.pop_up_declare_absence_no_reason_error_message), dialogMessage())
        dialog().dismiss()

        app.click(R.id.reasonButton)
        popup().findViewById<View>(R.id.button_vacation).performClick()
        app.settle()
        // From the first eligible Tuesday at least a week ahead, to two days later: if today is
        // Monday the 1st, today plus 7 is Monday the 8th, giving Tuesday the 9th to Thursday the
        // 11th.
        val from = next(DayOfWeek.TUESDAY, today.plusDays(7))
        val to = from.plusDays(2)
        app.click(R.id.dateStartButton)
        pickDay(from)
        popup().findViewById<View>(R.id.button_ok).performClick()
        app.settle()
        app.click(R.id.dateEndButton)
        pickDay(to)
        popup().findViewById<View>(R.id.button_ok).performClick()
        app.settle()
        app.type(R.id.commentEditText, "Grandparents")
        app.click(R.id.validateButton)
        app.settle(quietMillis = 3000)

        // The new absence is taken to be the last slot the server stored.
        val created = server.stored("slots").map { it.asJsonObject }.last()
        assertEquals("absence", created.get("type").asString)
        assertEquals(from.toString(), created.get("dateFrom").asString)
        assertEquals(to.toString(), created.get("dateTo").asString)
        assertEquals("vacation", created.get("reason").asString)
        assertEquals("Grandparents", created.get("comment").asString)
        // Back on the Requests side of the calendar, in the absence's month.
        app.await(MainActivity::class.java)
        showMonth(YearMonth.from(from))
        assertTrue((MainActivity.currentFragment as EventFragment).periodStartList.contains(from))
    }

    @Test
    fun aGuardianAsksForTwoExtraDaysOnDaysOutsideTheContract() {
        openRequests()
        app.click(R.id.requestButton)
        popup().findViewById<View>(R.id.extraDayCardView).performClick()
        app.settle()
        app.await(DeclareExtraDayActivity::class.java)
        // A Wednesday, which the first test shows is outside the contract, at least two days
        // ahead, then the first eligible Friday from it.
        val wednesday = next(DayOfWeek.WEDNESDAY, today.plusDays(2))
        val friday = next(DayOfWeek.FRIDAY, wednesday)
        app.click(R.id.dateButton)
        // Both days are picked in the same picker before OK, so one declaration asks for two days.
        pickDay(wednesday)
        pickDay(friday)
        popup().findViewById<View>(R.id.button_ok).performClick()
        app.settle()
        app.click(R.id.validateButton)
        app.settle(quietMillis = 2500)

        // Ids above 4 are the slots this test created; they must be exactly the two picked days,
        // each a pending extra day.
        val asked = server.stored("slots").map { it.asJsonObject }.filter { it.get("id").asInt > 4 }
        assertEquals(setOf(wednesday.toString(), friday.toString()), asked.map { it.get("dateFrom").asString }.toSet())
        assertTrue(asked.all { it.get("type").asString == "extra_day" && it.get("status").asString == "pending" })
        assertTrue(app.returnFromClosed() is MainActivity)

        // The same day again is refused, with the server's reason.
        app.click(R.id.requestButton)
        popup().findViewById<View>(R.id.extraDayCardView).performClick()
        app.settle()
        app.await(DeclareExtraDayActivity::class.java)
        app.click(R.id.dateButton)
        pickDay(wednesday)
        popup().findViewById<View>(R.id.button_ok).performClick()
        app.settle()
        app.click(R.id.validateButton)
        assertTrue(dialogMessage().endsWith(app.screen.getString(R.string.error_E500)))
        // Six stored slots, the earlier ones plus the two just asked, show that the refused
        // request stored nothing.
        assertEquals(6, server.stored("slots").size())
    }

    @Test
    fun aGuardianCancelsAnAbsenceEarlyEnoughButNotAPastOne() {
        openRequests()
        // This month's absence is past or too near.
        tapRow(app.screen.getString(R.string.reason_absence_illness))
        app.await(EditAbsenceActivity::class.java)
        shadowOf(app.screen).clickMenuItem(R.id.deleteButton)
        app.settle()
        // Which refusal shows depends on how far the absence is from today, so either the past
        // message or the 15-days-notice message is accepted.
        val refusals = listOf(
            app.screen.getString(R.string.pop_up_delete_absence_past_message),
            String.format(app.screen.getString(R.string.pop_up_delete_absence_days_before_message), 15)
        )
        assertTrue(dialogMessage() in refusals)
        dialog().dismiss()
        app.screen.finish()
        app.returnFromClosed()

        showMonth(YearMonth.now().plusMonths(1))
        tapRow(app.screen.getString(R.string.reason_absence_vacation))
        app.await(EditAbsenceActivity::class.java)
        assertTrue(app.texts().contains(app.screen.getString(R.string.reason_absence_vacation)))
        shadowOf(app.screen).clickMenuItem(R.id.deleteButton)
        app.settle()
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
        app.settle(quietMillis = 2500)
        // The confirmed deletion removes the vacation absence, slot 2, from the server outright.
        assertEquals(null, slot(2))
        assertTrue(app.returnFromClosed() is MainActivity)
        assertFalse(app.texts().contains(app.screen.getString(R.string.reason_absence_vacation)))
    }

    @Test
    fun aGuardianCancelsAPendingExtraDay() {
        openRequests()
        showMonth(YearMonth.now().plusMonths(1))
        tapRow(app.screen.getString(R.string.extra_day_status_pending))
        app.await(EditExtraDayActivity::class.java)
        shadowOf(app.screen).clickMenuItem(R.id.deleteButton)
        app.settle()
        assertEquals(app.screen.getString(R.string.pop_up_delete_extra_day_message), dialogMessage())
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
        app.settle(quietMillis = 2500)
        // Unlike the absence, the extra day, slot 4, stays stored with its status set to canceled,
        // and the list then shows the canceled label.
        assertEquals("canceled", slot(4)!!.get("status").asString)
        assertTrue(app.returnFromClosed() is MainActivity)
        assertTrue(app.texts().contains(app.screen.getString(R.string.extra_day_status_canceled)))
    }
}
