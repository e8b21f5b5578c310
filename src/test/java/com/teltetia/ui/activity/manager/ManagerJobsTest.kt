/*
 * Tests the manager module as a guardian sees it. It covers absences and extra days on the
 * requests calendar, their details and cancelling, the forms that create and edit them, suggested
 * extra days, alert hours, and the contractual planning. Most tests log in the sync.family account
 * and open an entry of the menu's requests side. They then move through screens with AppDriver,
 * while server.stored reads back what the stub BackendServer kept, so each test can check both the
 * screen and the saved JSON. Helpers find views by their shown text, turn and pick days in the
 * Material date picker, read RecyclerView rows, and compute dates two months ahead.
 */
package com.teltetia.ui.activity.manager

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.kizitonwose.calendarview.CalendarView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.views
import com.teltetia.stub.BackendServer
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters

/**
 * The qualifiers give every test the same 411 by 891 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ManagerJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * A new server for each test instance, closed by stop() after the test.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    /** The title of Leo's absence in the user's language. */
    private val absenceOfLeo get() = app.screen.getString(R.string.title_absence_cell) + " Leo"

    @After
    fun stop() = server.stop()

    /** Taps the clickable view that holds that text on the screen in front (the last one that shows it). */
    private fun tap(text: String) {
        // Walks the front window's whole view tree depth first, collecting each shown TextView
        // whose text equals the target exactly; matches are added in tree order, so lastOrNull
        // takes the one met last.
        val found = mutableListOf<View>()
        fun find(v: View) {
            if (v is TextView && v.isShown && v.text.toString() == text) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(app.screen.window.decorView)
        // With no match the test fails and lists every text on screen, which shows what was there
        // instead.
        var view: View? = found.lastOrNull() ?: throw AssertionError("No $text in ${app.texts()}")
        // The TextView itself is often not clickable, so the loop climbs to its first clickable
        // ancestor, such as the list row holding the label.
        while (view != null && !view.isClickable) view = view.parent as? View
        // If no ancestor is clickable, view ends up null and the !! throws.
        view!!.performClick()
        app.settle()
    }

    /** A guardian with the manager module opens an entry of the menu's requests side. */
    private fun openFromMenu(entry: Int) {
        app.logIn("sync.family@example.com")
        // Setting selectedItemId switches the bottom bar to the menu tab and calls its selection
        // listener, as a tap would.
        app.screen.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.menu
        app.settle()
        app.click(R.id.requestMaterialButton)
        // entry is a string resource id, and its text is the label tapped on the requests side.
        tap(text(entry))
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Finds a saved object by its id in one of the stub's arrays; first throws
     * NoSuchElementException when no object has that id.
     */
    private fun item(array: String, id: Int): JsonObject = server.stored(array).map { it.asJsonObject }.first { it.get("id").asInt == id }

    private fun showMonth(month: YearMonth) {
        // scrollToMonth moves the CalendarView; settle lets the new month bind before any texts
        // are read.
        app.screen.findViewById<CalendarView>(R.id.calendarView).scrollToMonth(month)
        app.settle()
    }

    /** Picks a day in the open date picker (MaterialDatePicker), turning its months forward, and confirms it. */
    private fun pickDate(date: LocalDate) {
        // The picker is looked up by its tag; the casts fail if the screen is not a
        // FragmentActivity or no such dialog is open.
        val picker = (app.screen as FragmentActivity).supportFragmentManager.findFragmentByTag("DatePickerDialog") as DialogFragment
        val root = picker.requireDialog().window!!.decorView
        // The grids' items are compared with the date's UTC midnight in epoch milliseconds; for
        // example 1970-01-02 gives 86400000.
        val day = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // Each of the 24 rounds searches every GridView on show for that day and turns one month
        // forward if none holds it, so the month on show and the 23 after it are searched.
        repeat(24) {
            for (grid in views(root, GridView::class.java)) {
                // A grid without the day moves on to the next grid; continue only skips to the
                // next turn of the inner for.
                val position = (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == day } ?: continue
                grid.performItemClick(grid, position, 0)
                // The pick only takes effect after the confirm button is pressed, and return ends
                // the search there.
                root.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
                app.settle()
                return
            }
            root.findViewById<View>(com.google.android.material.R.id.month_navigation_next).performClick()
            // 300 ms of quiet lets the page turn finish before the grids are read again.
            app.settle(quietMillis = 300)
        }
        throw AssertionError("No $date in the date picker")
    }

    /** The texts of each row of a list of the screen in front. */
    private fun rows(listId: Int): List<List<String>> {
        val list = app.screen.findViewById<RecyclerView>(listId)
        // Only the rows laid out now are read, since childCount counts the attached children, not
        // the adapter's items.
        return (0 until list.childCount).map { app.texts(list.getChildAt(it)) }
    }

    /** The first day of that week day in the month after next (a month the seed leaves free). */
    private fun free(day: DayOfWeek): LocalDate = YearMonth.now().plusMonths(2).atDay(1).with(TemporalAdjusters.firstInMonth(day))

    private fun newRequest(card: Int) {
        openFromMenu(R.string.title_request)
        app.await(RequestsCalendarActivity::class.java)
        app.click(R.id.newRequestFAB)
        // The new-request button opens a popup window with cards; card is the view id of the one
        // to press.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(card).performClick()
        app.settle()
    }

    /** Waits for the success animation to close the form, then brings back the screen under it. */
    private fun closeForm() {
        app.settle(quietMillis = 2500)
        app.returnFromClosed()
    }

    /** From a request's details, edits its comment in its form; the server keeps it and the details show it. */
    private fun editComment(form: Class<out android.app.Activity>, store: String, id: Int, comment: String) {
        // The edit action is a menu item, fired through the activity's shadow as if tapped.
        shadowOf(app.screen).clickMenuItem(R.id.edit)
        app.await(form)
        app.type(R.id.commentEditText, comment)
        app.click(R.id.validateButton)
        closeForm()
        // Both the stored JSON and the details screen must hold the new comment.
        assertEquals(comment, item(store, id).get("comment").asString)
        assertTrue(app.texts().contains(comment))
    }

    @Test
    fun aGuardianSeesHerChildsAbsencesAndExtraDaysMonthByMonth() {
        openFromMenu(R.string.title_request)
        app.await(RequestsCalendarActivity::class.java)
        val texts = app.texts()
        assertTrue(texts.contains(absenceOfLeo))
        assertTrue(texts.contains(text(R.string.reason_absence_illness)))
        // Two texts starting with the single-period date label are expected this month, and only
        // one next month.
        assertEquals(2, texts.count { it.startsWith(text(R.string.single_period_date)) })

        // Next month shows Leo's vacation absence but not the illness one, so each month lists
        // only its own requests.
        showMonth(YearMonth.now().plusMonths(1))
        val next = app.texts()
        assertTrue(next.contains(absenceOfLeo))
        assertFalse(next.contains(text(R.string.reason_absence_illness)))
        assertTrue(next.contains(text(R.string.reason_absence_vacation)))
        assertEquals(1, next.count { it.startsWith(text(R.string.single_period_date)) })
    }

    @Test
    fun aGuardianOpensAnAbsenceAndCancelsIt() {
        openFromMenu(R.string.title_request)
        app.await(RequestsCalendarActivity::class.java)
        showMonth(YearMonth.now().plusMonths(1))
        // Leo's absence next month is the one opened, and its details show its comment.
        tap(absenceOfLeo)
        app.await(AbsenceDetailsActivity::class.java)
        assertTrue(app.texts().contains("Family wedding"))
        shadowOf(app.screen).clickMenuItem(R.id.delete)
        app.settle()
        // After the positive button, 3 s of quiet leaves time for the cancel call; the stored
        // absence 12 must then have status 2.
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE, quietMillis = 3000)
        assertEquals(2, item("managerAbsences", 12).get("status").asInt)
        // returnFromClosed must give back the calendar, which no longer lists the cancelled
        // absence.
        assertTrue(app.returnFromClosed() is RequestsCalendarActivity)
        assertFalse(app.texts().contains(absenceOfLeo))
    }

    @Test
    fun aGuardianOpensAnExtraDayAndCancelsIt() {
        // Its creation date left out by the server, it opens all the same.
        server.data("managerExtraDays").asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == 22 }.remove("createdAt")
        openFromMenu(R.string.title_request)
        app.await(RequestsCalendarActivity::class.java)
        showMonth(YearMonth.now().plusMonths(1))
        // Counting first lets the test check that exactly one extra day leaves the month.
        val before = app.texts().count { it.startsWith(text(R.string.single_period_date)) }
        // last taps the last matching text among those on screen.
        tap(app.texts().last { it.startsWith(text(R.string.single_period_date)) })
        app.await(ExtraDayDetailsActivity::class.java)
        shadowOf(app.screen).clickMenuItem(R.id.delete)
        app.settle()
        // The dialog's message must be the extra-day delete confirmation.
        assertEquals(text(R.string.pop_up_delete_extra_day_message), shadowOf(dialog() as android.app.AlertDialog).message.toString())
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE, quietMillis = 3000)
        assertEquals(2, item("managerExtraDays", 22).get("status").asInt)
        assertTrue(app.returnFromClosed() is RequestsCalendarActivity)
        assertEquals(before - 1, app.texts().count { it.startsWith(text(R.string.single_period_date)) })
    }

    /** Opens the absence form and fills in a vacation from that Monday to the Tuesday. */
    private fun absenceForm(monday: LocalDate) {
        newRequest(R.id.absenceCardView)
        app.await(CreateAbsenceActivity::class.java)
        app.click(R.id.reasonButton)
        // The reasons are listed in a dialog, and the row whose text is the vacation reason is
        // clicked.
        views(dialog().window!!.decorView, TextView::class.java).first { it.text.toString() == text(R.string.reason_declare_absence_vacation) }.performClick()
        app.settle()
        app.click(R.id.startDateButton)
        // pickDate looks for the picker that the date button just opened, so each button click
        // must come right before it.
        pickDate(monday)
        app.click(R.id.endDateButton)
        pickDate(monday.plusDays(1))
    }

    @Test
    fun aGuardianDeclaresAnAbsenceWithADocumentThenEditsIt() {
        // free gives the first Monday of the month after next; for example, when today is in
        // March, it gives the first Monday of May.
        val monday = free(DayOfWeek.MONDAY)
        absenceForm(monday)
        // The hours are the contract's of those days.
        assertEquals("08:00", app.screen.findViewById<TextView>(R.id.startHourButton).text.toString())
        assertEquals("18:00", app.screen.findViewById<TextView>(R.id.endHourButton).text.toString())
        app.click(R.id.addDocumentButton)
        // The file picker is answered with a shared file whose bytes start like a PDF.
        app.reply(Intent().setData(app.sharedFile("certificate.pdf", "%PDF-1.4 trip".toByteArray())))
        app.type(R.id.commentEditText, "Trip to the sea")
        app.click(R.id.validateButton)
        closeForm()

        // The new absence is taken as the last one in the stored array.
        val absence = server.stored("managerAbsences").map { it.asJsonObject }.last()
        assertEquals(1, absence.get("reason").asInt)
        // The saved times join the picked dates with the contract's hours: 08:00 on the Monday to
        // 18:00 on the Tuesday.
        assertTrue(absence.get("startsAt").asString.startsWith("${monday}T08:00"))
        assertTrue(absence.get("endsAt").asString.startsWith("${monday.plusDays(1)}T18:00"))
        // One attachment shows that the document went with the request.
        assertEquals(1, absence.getAsJsonArray("mediaAttachments").size())
        // The calendar is moved to that month so it shows the new vacation.
        showMonth(YearMonth.from(monday))
        assertTrue(app.texts().contains(text(R.string.reason_absence_vacation)))

        tap(absenceOfLeo)
        app.await(AbsenceDetailsActivity::class.java)
        assertTrue(app.texts().contains("Trip to the sea"))
        editComment(CreateAbsenceActivity::class.java, "managerAbsences", absence.get("id").asInt, "Trip to the sea with grandma")
    }

    // As from the app's start (AppStart): a photo is decoded and compressed before its upload.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aGuardianDeclaresAnAbsenceWithAPhoto() {
        absenceForm(free(DayOfWeek.MONDAY))
        app.click(R.id.addDocumentButton)
        // The bytes from app.png are offered as a PNG file; under the NATIVE graphics mode they
        // are really decoded.
        app.reply(Intent().setData(app.sharedFile("certificate.png", app.png(0xFF3366CC.toInt()))))
        app.click(R.id.validateButton)
        closeForm()
        assertEquals(1, server.stored("managerAbsences").last().asJsonObject.getAsJsonArray("mediaAttachments").size())
    }

    @Test
    fun anAbsenceNeedsAReasonAndItsDates() {
        newRequest(R.id.absenceCardView)
        app.await(CreateAbsenceActivity::class.java)
        // Turned while its reason sheet is open, the form comes back without the sheet.
        app.click(R.id.reasonButton)
        app.recreate()
        // The three messages come in this order: the reason, then the start date, then the end
        // date. Each loop round fills the field just reported before the next try.
        val messages = listOf(R.string.manager_absence_select_reason, R.string.manager_absence_select_start_date, R.string.manager_absence_select_end_date)
        for ((i, message) in messages.withIndex()) {
            app.click(R.id.validateButton)
            assertEquals(text(message), shadowOf(dialog() as android.app.AlertDialog).message.toString())
            // The alert is dismissed so the next click reaches the form.
            dialog().dismiss()
            if (i == 0) {
                app.click(R.id.reasonButton)
                views(dialog().window!!.decorView, TextView::class.java).first { it.text.toString() == text(R.string.reason_declare_absence_illness) }.performClick()
                app.settle()
            } else if (i == 1) {
                app.click(R.id.startDateButton)
                pickDate(free(DayOfWeek.TUESDAY))
            }
        }
        // The last try still lacks an end date, so the store keeps its two absences and gains
        // none.
        assertEquals(2, server.stored("managerAbsences").size())
    }

    @Test
    fun aGuardianAsksForAnExtraDayInTheSchoolsOpeningHoursThenEditsIt() {
        newRequest(R.id.extraDayCardView)
        app.await(CreateExtraDayActivity::class.java)
        val wednesday = free(DayOfWeek.WEDNESDAY)
        app.click(R.id.dateButton)
        pickDate(wednesday)
        // Picking the Wednesday fills in the school's opening hours, 07:30 and 18:30.
        assertTrue(app.texts().containsAll(listOf("07:30", "18:30")))
        app.type(R.id.commentEditText, "Training day")
        app.click(R.id.validateButton)
        closeForm()

        val extraDay = server.stored("managerExtraDays").map { it.asJsonObject }.last()
        // Those hours are saved with the picked date.
        assertTrue(extraDay.get("startsAt").asString.startsWith("${wednesday}T07:30"))
        assertTrue(extraDay.get("endsAt").asString.startsWith("${wednesday}T18:30"))
        showMonth(YearMonth.from(wednesday))
        tap(app.texts().last { it.startsWith(text(R.string.single_period_date)) })
        app.await(ExtraDayDetailsActivity::class.java)
        editComment(CreateExtraDayActivity::class.java, "managerExtraDays", extraDay.get("id").asInt, "Training day, back at 6")
    }

    @Test
    fun anExtraDayOnAClosingDayFindsTheSchoolClosed() {
        newRequest(R.id.extraDayCardView)
        app.await(CreateExtraDayActivity::class.java)
        app.click(R.id.dateButton)
        // The first day of next month is a closing day here, and picking it shows the
        // school-closed toast.
        pickDate(YearMonth.now().plusMonths(1).atDay(1))
        assertEquals(text(R.string.manager_error_school_closed), ShadowToast.getTextOfLatestToast())
        app.click(R.id.validateButton)
        // Validating after the toast adds nothing to the two stored extra days.
        assertEquals(2, server.stored("managerExtraDays").size())
    }

    @Test
    fun aGuardianBooksADaySuggestedForNextMonth() {
        openFromMenu(R.string.manager_extra_days_available)
        app.await(SuggestedExtraDaysActivity::class.java)
        val next = YearMonth.now().plusMonths(1)
        // The month button opens a dialog whose two NumberPickers are taken in order as month and
        // year; the month value is zero based, so June is 5.
        app.click(R.id.currentMonthButton)
        val (month, year) = views(dialog().window!!.decorView, NumberPicker::class.java)
        month.value = next.monthValue - 1
        year.value = next.year
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE, quietMillis = 3000)
        // Next month holds two suggestions, and the last text of each row is its hours.
        assertEquals(listOf("08:00 ➜ 18:00", "08:00 ➜ 12:00"), rows(R.id.recyclerView).map { it.last() })

        // The first row's add button opens the extra-day form filled from that suggestion, and
        // validate sends it unchanged.
        app.screen.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.addButton).performClick()
        app.settle()
        app.await(CreateExtraDayActivity::class.java)
        app.click(R.id.validateButton)
        closeForm()
        val booked = server.stored("managerExtraDays").map { it.asJsonObject }.last()
        // The booking keeps the suggestion's id, 31, and its day, the 13th of next month.
        assertEquals(31, booked.get("fromSuggestionId").asInt)
        assertTrue(booked.get("startsAt").asString.startsWith("${next.atDay(13)}T08:00"))
        // The list read again shows the taken suggestion once, first, then the open one.
        assertEquals(listOf("08:00 ➜ 18:00", "08:00 ➜ 12:00"), rows(R.id.recyclerView).map { it.last() })
    }

    @Test
    fun aGuardianSetsTheDaysSheWantsAlertsForAndFindsThemAgain() {
        openFromMenu(R.string.manager_extra_days_available)
        app.await(SuggestedExtraDaysActivity::class.java)
        app.click(R.id.manageAlertButton)
        app.await(ManageAlertActivity::class.java)
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Opens the time dialog for one day row's start or end card, sets the hour with zero
        // minutes, and confirms with the positive button.
        fun setTime(day: Int, card: Int, hour: Int) {
            list.getChildAt(day).findViewById<View>(card).performClick()
            app.settle(quietMillis = 300)
            (dialog() as TimePickerDialog).apply { updateTime(hour, 0) }.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
            app.settle(quietMillis = 300)
        }
        // Rows 0 and 2 are Monday and Wednesday, as the stored alert then shows.
        setTime(0, R.id.dayStartCardView, 8)
        setTime(0, R.id.dayEndCardView, 12)
        setTime(2, R.id.dayStartCardView, 13)
        setTime(2, R.id.dayEndCardView, 18)
        app.click(R.id.validateButton)
        closeForm()

        val alert = server.stored("alerts").single().asJsonObject.getAsJsonObject("alert")
        // Each day that was set is saved as a two-item array of start and end, and a day left
        // alone is null.
        assertEquals("[\"08:00\",\"12:00\"]", alert.get("monday").toString())
        assertEquals("[\"13:00\",\"18:00\"]", alert.get("wednesday").toString())
        assertTrue(alert.get("tuesday").isJsonNull)
        // Once an alert is saved, the button reads as edit.
        assertEquals(text(R.string.manager_alert_title_edit), app.screen.findViewById<TextView>(R.id.manageAlertButton).text.toString())
        app.click(R.id.manageAlertButton)
        app.await(ManageAlertActivity::class.java)
        // Each row: the day's name, then its hours if it has some.
        val days = rows(R.id.recyclerView)
        assertTrue(days[0].containsAll(listOf("08:00", "12:00")))
        // Tuesday's row holds only its name.
        assertEquals(1, days[1].size)
        assertTrue(days[2].containsAll(listOf("13:00", "18:00")))
    }

    @Test
    fun aGuardianSeesTheContractualPlanningOfAWeek() {
        openFromMenu(R.string.manager_contractual_planning)
        app.await(ContractualPlanningActivity::class.java)
        app.click(R.id.currentWeekButton)
        // A Wednesday is picked, and the screen then shows its whole week from Monday.
        pickDate(free(DayOfWeek.MONDAY).plusDays(2))
        val days = rows(R.id.recyclerView)
        // There must be one row for each day of the week.
        assertEquals(7, days.size)
        // Monday, Tuesday and Thursday in the contract, Wednesday not; each row also shows its day and date.
        for (day in listOf(0, 1, 3)) assertTrue(days[day].containsAll(listOf("08:00", "18:00")))
        assertEquals(1, days[2].size)
        // The Monday row ends with its date as dd/MM, for example 05/05 for the 5th of May.
        assertTrue(days[0].last().endsWith(free(DayOfWeek.MONDAY).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM"))))
    }
}
