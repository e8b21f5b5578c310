/*
 * Runs the app under Robolectric against a BackendServer and drives it through an AppDriver that
 * logs in, opens screens, waits for activities and settles pending work. Each test logs in as a
 * guardian and then reaches a day's log, either from the feed or from a notification-style intent,
 * or fills in the morning check-in form. Assertions read the views on the current screen and the
 * shared state of NewsFeedViewModel. One tall screen size is used, so every row of a day's log is
 * laid out.
 */
package com.teltetia.ui.activity.transmission

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.freshFeedState
import com.teltetia.holderAt
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.holder.TransmissionHolder
import com.teltetia.ui.activity.MainActivity.MenuSection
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
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// A tall screen: the day's check-in and all its entries fit in it.
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class TransmissionJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so freshFeedState
     * runs before the server below starts. JUnit builds a new instance per test, so this runs once
     * for each test.
     */
    init {
        freshFeedState()
    }

    /**
     * A new server is started for each test instance, and the driver below talks to that instance.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** The texts of every entry of the day's log, in order. */
    private fun entries(): List<String> {
        // Rows are counted from the adapter's itemCount, not from the children currently attached.
        // Each row's texts are joined with " | ", so one entry can be matched on several of its
        // parts.
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerview)
        // Once the rows that changed meanwhile (an audio message's address came) are laid out.
        return (0 until list.adapter!!.itemCount).map { app.texts(holderAt(list, it).itemView).joinToString(" | ") }
    }

    /**
     * Throws if the current screen has no view with this id, because findViewById returns null
     * there.
     */
    private fun text(id: Int) = app.screen.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun aGuardianOpensHerChildsDayLogFromTheFeed() {
        app.logIn("guardian@example.com")
        val feed = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The feed's first card, at adapter position 0, is the day log that gets opened.
        val card = feed.findViewHolderForAdapterPosition(0) as TransmissionHolder
        card.parentView.performClick()
        app.await(TransmissionActivity::class.java)
        app.settle()

        // The morning's check-in...
        assertEquals(app.screen.getString(R.string.daily_morningWord_arrival, "08:30"), text(R.id.arrivalTextView))
        // The check-in strings are resource formats filled with the times, so the test stays
        // correct in any locale.
        assertEquals(app.screen.getString(R.string.daily_morningWord_departure, "17:15"), text(R.id.departureTextView))
        assertEquals("Slept badly at night", text(R.id.commentTextView))
        assertEquals(app.screen.getString(R.string.daily_morningWord_moodStatus_joyful), text(R.id.moodTextView))
        assertEquals(app.screen.getString(R.string.daily_morningWord_foodStatus_good), text(R.id.foodTextView))
        assertEquals(app.screen.getString(R.string.daily_morningWord_sleepTitle_medium), text(R.id.sleepTextView))
        assertEquals("37.2°C", text(R.id.temperatureTextView))
        // ...then what the staff shared with the parents, in the day's order (their own note is not shown).
        val entries = entries()
        // The list is passed as the failure message, so a wrong count prints every row.
        assertEquals(entries.toString(), 7, entries.size)
        assertTrue(entries[0], entries[0].contains(app.screen.getString(R.string.daily_diaper)))
        assertTrue(entries[1], entries[1].contains("Ate all the carrots"))
        assertTrue(entries.any { it.contains("Fell in the garden") && it.contains("Cold compress") })
        // A staff-only note must not reach the guardian's view of the log.
        assertFalse(entries.any { it.contains("first-aid kit") })
    }

    @Test
    fun aDayLogNotificationOpensThatDayAndADayWithoutLogShowsTheEmptyState() {
        app.logIn("guardian@example.com")
        // The cast chooses the Parcelable overload of putExtra. The date uses the yyyy-MM-dd form.
        app.open(Intent(app.screen, MainActivity::class.java)
            .putExtra("MenuSection", MenuSection.NEWS as Parcelable).putExtra("dailyLogDate", "2026-12-10"))
        app.await(TransmissionActivity::class.java)
        app.settle()
        assertEquals(1, entries().size)
        assertTrue(entries()[0].contains("Sang three songs today"))
        // On the 10th there is an entry but no check-in, so the check-in block is hidden rather
        // than left empty.
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.checkInLayout).visibility)

        // The same MainActivity route is used again with the 9th, a day that has no log at all.
        app.open(Intent(app.screen, MainActivity::class.java)
            .putExtra("MenuSection", MenuSection.NEWS as Parcelable).putExtra("dailyLogDate", "2026-12-09"))
        app.await(TransmissionActivity::class.java)
        app.settle()
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.emptyStateLayout).visibility)
        assertEquals(0, entries().size)
    }

    @Test
    fun aGuardianSendsTheMorningWord() {
        app.logIn("guardian@example.com")
        val toolbar = app.screen.findViewById<Toolbar>(R.id.toolbar)
        // The morning word action appears in the guardian's toolbar.
        assertTrue(toolbar.menu.findItem(R.id.morningWord).isVisible)
        // No check-in yet today: the feed shows the reminder.
        assertTrue(NewsFeedViewModel.showIndicator.value!!)

        toolbar.menu.performIdentifierAction(R.id.morningWord, 0)
        app.settle()
        // await returns the activity, and the checks on finishing use that same instance.
        val screen = app.await(MorningWordActivity::class.java)
        app.click(R.id.neutralLayout)
        app.click(R.id.mealGoodLayout)
        app.click(R.id.sleepNormalLayout)
        // A child reported sick needs a comment: the form says so and stays.
        screen.findViewById<CheckBox>(R.id.medicalCheckBox).performClick()
        shadowOf(screen).clickMenuItem(R.id.submit)
        app.settle()
        assertEquals(screen.getString(R.string.daily_morningWord_formSubtitle), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        app.type(R.id.commentTextInputEditText, "A slight cold")
        shadowOf(screen).clickMenuItem(R.id.submit)
        app.settle()
        // After the comment is added, the same submit finishes the form.
        assertTrue(screen.isFinishing)

        // Read back by the feed: today's check-in has its morning word, and the reminder goes.
        app.await(MainActivity::class.java)
        // The flag is forced back to true, so only the reload below can clear it.
        NewsFeedViewModel.showIndicator.value = true
        (app.screen as MainActivity).supportFragmentManager.fragments.filterIsInstance<com.teltetia.ui.fragment.Reloadable>().first().reload()
        app.settle()
        assertFalse(NewsFeedViewModel.showIndicator.value!!)
        // Today is formatted as yyyy-MM-dd, the same form as the check-in's date field.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val checkIn = NewsFeedViewModel.morningWord!!
        assertEquals(today, checkIn.date)
        assertEquals("A slight cold", checkIn.comment)
        assertEquals(true, checkIn.hasMedical)
        // The neutral face is the API's mood 0... as the view model maps it.
        assertEquals(listOf(0, 0, 1), listOf(checkIn.dailyCheckInOutJsonb!!.mood!!.quality, checkIn.dailyCheckInOutJsonb!!.food!!.quality, checkIn.dailyCheckInOutJsonb!!.sleep!!.quality))
    }
}
