/*
 * Robolectric tests of the events tab and the event screens. They cover a guardian's month view,
 * adding an event to the phone's calendar, deleting an event and one occurrence of a recurring
 * one, and creating and then editing an event. openEvents waits until the EventFragment's view
 * model holds the month's events, and later checks read that same list. So after each return to
 * MainActivity, the list shows whether a change reached the tab. Rows are found by their text
 * while scrolling, and menu items are clicked through Robolectric's shadow of the activity.
 */
package com.teltetia.ui.activity.events

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.events.detail.EditEventActivity
import com.teltetia.ui.activity.events.detail.EventActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EventsJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    private fun openEvents(email: String): EventFragment {
        app.logIn(email)
        app.screen.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.events
        app.settle()
        // The cast fails if the tab in front is not an EventFragment.
        val events = MainActivity.currentFragment as EventFragment
        // The month's events come once the calendar has shown its month.
        repeat(20) { if (events.eventViewModel.events.value == null) app.settle(quietMillis = 500) }
        return events
    }

    /** Taps the row of the month's list that shows that text. */
    private fun tapRow(text: String) {
        // The search starts at the top and scrolls 300 px at a time, up to ten times, checking
        // only laid-out rows. If no row matches, it throws.
        val list = app.screen.findViewById<RecyclerView>(R.id.slotRecyclerView)
        list.scrollToPosition(0)
        app.settle(quietMillis = 200)
        repeat(10) {
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in app.texts(it) }
            if (row != null) {
                row.performClick()
                app.settle()
                return
            }
            list.scrollBy(0, 300)
            app.settle(quietMillis = 200)
        }
        throw AssertionError("No row shows $text")
    }

    /** The titles of the month's list. */
    private fun titles(events: EventFragment) = events.eventViewModel.events.value.orEmpty().map { it.event?.title ?: it.child?.firstname }

    private fun menu(id: Int) {
        // The item is checked first, so a missing menu item fails plainly instead of clicking
        // nothing.
        assertNotNull(shadowOf(app.screen).optionsMenu.findItem(id))
        shadowOf(app.screen).clickMenuItem(id)
        app.settle()
    }

    @Test
    fun aGuardianSeesTheMonthsEventsOfHerChildsSectionAndSchoolMarkedOnTheCalendar() {
        val events = openEvents("guardian@example.com")
        val texts = app.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Carnival party", "09:00 → 11:00", "Swimming")))
        assertTrue(titles(events).containsAll(listOf("Carnival party", "Parents' meeting", "Swimming")))
        // Another section's event and another school's are not hers.
        assertFalse(titles(events).contains("Toddlers' painting"))
        assertFalse(titles(events).contains("Trip to the farm"))
        // The days of the events are marked in the month's grid.
        val day10 = LocalDate.now().withDayOfMonth(10)
        assertTrue(events.eventViewModel.myeventSingleDay.contains(day10))
        val cells = mutableListOf<TextView>()
        // Walks the whole view tree of the calendar, collecting its day cells.
        fun collect(v: View) {
            if (v is TextView && v.id == R.id.calendarDayText) cells += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(events.binding.calendarView)
        // The cell "10" drawn in white must have a background, the mark of a day with an event.
        assertNotNull(cells.first { it.text == "10" && it.currentTextColor == app.screen.getColor(R.color.white) }.background)

        // Scrolling the list down keeps its rows.
        val list = events.binding.slotRecyclerView
        val rows = list.adapter!!.itemCount
        // A long scroll must not change the number of rows the adapter holds.
        list.scrollBy(0, 3000)
        app.settle()
        assertEquals(rows, list.adapter!!.itemCount)
    }

    @Test
    fun aGuardianOpensAnEventAndSavesItToThePhonesCalendar() {
        openEvents("guardian@example.com")
        tapRow("Carnival party")
        app.await(EventActivity::class.java)
        assertTrue(app.texts().containsAll(listOf("Carnival party", "Costumes welcome", "09:00 → 11:00")))
        // A guardian may neither edit nor delete it.
        assertNull(shadowOf(app.screen).optionsMenu.findItem(R.id.delete))

        app.click(R.id.addEventButton)
        // Only calendar inserts are taken from the intents sent out, so other intents sent before
        // do not count.
        val insert = app.sentOut.last { it.action == Intent.ACTION_INSERT }
        assertEquals("Carnival party", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Costumes welcome", insert.getStringExtra(CalendarContract.Events.DESCRIPTION))
    }

    @Test
    fun aTeacherDeletesHerEventThenOneOccurrenceOfARecurringOne() {
        val events = openEvents("teacher@example.com")
        tapRow("Carnival party")
        app.await(EventActivity::class.java)
        menu(R.id.delete)
        // The positive button deletes the whole event, which then leaves the month's list.
        app.dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(app.returnFromClosed() is MainActivity)
        assertFalse(titles(events).contains("Carnival party"))

        // The occurrences in the month are counted before the deletion, so the effect can be
        // measured.
        val swims = titles(events).count { it == "Swimming" }
        tapRow("Swimming")
        app.await(EventActivity::class.java)
        menu(R.id.delete)
        // For the recurring event, the negative button removes one occurrence: the count drops by
        // exactly one.
        app.dialogButton(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(app.returnFromClosed() is MainActivity)
        assertEquals(swims - 1, titles(events).count { it == "Swimming" })
        // The whole series is still there.
        tapRow("Swimming")
        assertEquals("Swimming", app.await(EventActivity::class.java).findViewById<TextView>(R.id.eventTitleTextView).text)
    }

    @Test
    fun aTeacherCreatesAnEventForHerSectionThenEditsIt() {
        val events = openEvents("teacher@example.com")
        app.click(R.id.communAction)
        app.await(EditEventActivity::class.java)
        // A title is needed.
        menu(R.id.confirm)
        assertEquals(app.screen.getString(R.string.alert_event_title), ShadowToast.getTextOfLatestToast())

        app.type(R.id.titleField, "Puppet show")
        app.type(R.id.contentField, "In the big room")
        // The repetition is set to 2 of the unit at spinner index 1; the edit screen later shows
        // the 2 again.
        app.type(R.id.numberEditText, "2")
        app.screen.findViewById<android.widget.Spinner>(R.id.spinnerTimeUnit).setSelection(1)
        menu(R.id.confirm)
        assertTrue(app.returnFromClosed() is MainActivity)
        assertTrue(titles(events).contains("Puppet show"))

        tapRow("Puppet show")
        app.await(EventActivity::class.java)
        assertTrue(app.texts().contains("In the big room"))
        menu(R.id.edit)
        app.await(EditEventActivity::class.java)
        assertEquals("2", app.screen.findViewById<TextView>(R.id.numberEditText).text.toString())
        app.type(R.id.titleField, "Puppet show for the babies")
        menu(R.id.confirm)
        // After the edit is confirmed, the first screen returned to is finished by hand, so the
        // next return reaches MainActivity.
        app.returnFromClosed().finish()
        assertTrue(app.returnFromClosed() is MainActivity)
        assertTrue(titles(events).contains("Puppet show for the babies"))
        assertFalse(titles(events).contains("Puppet show"))
    }
}
