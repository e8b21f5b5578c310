package com.teltetia.ui.activity.manager

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.kizitonwose.calendarview.CalendarView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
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
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ManagerJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() {
        server.stop()
        // The app's static tab starts unset in a new process.
        MainActivity.menuSection = null
    }

    /** Taps the clickable view that holds that text on the screen in front (the last one that shows it). */
    private fun tap(text: String) {
        val found = mutableListOf<View>()
        fun find(v: View) {
            if (v is TextView && v.isShown && v.text.toString() == text) found += v
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(app.screen.window.decorView)
        var view: View? = found.lastOrNull() ?: throw AssertionError("No $text in ${app.texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        app.settle()
    }

    /** A guardian with the manager module opens an entry of the menu's requests side. */
    private fun openFromMenu(entry: String) {
        app.logIn("sync.family@example.com")
        app.screen.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.menu
        app.settle()
        app.click(R.id.requestMaterialButton)
        tap(entry)
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun item(array: String, id: Int): JsonObject = server.stored(array).map { it.asJsonObject }.first { it.get("id").asInt == id }

    private fun showMonth(month: YearMonth) {
        app.screen.findViewById<CalendarView>(R.id.calendarView).scrollToMonth(month)
        app.settle()
    }

    private fun dialogButton(which: Int) {
        (dialog() as android.app.AlertDialog).getButton(which).performClick()
        app.settle(quietMillis = 3000)
    }

    @Test
    fun aGuardianSeesHerChildsAbsencesAndExtraDaysMonthByMonth() {
        openFromMenu(text(R.string.title_request))
        app.await(RequestsCalendarActivity::class.java)
        val texts = app.texts()
        assertTrue(texts.contains("Absence of Leo"))
        assertTrue(texts.contains(text(R.string.reason_absence_illness)))
        assertEquals(2, texts.count { it.startsWith(text(R.string.single_period_date)) })

        showMonth(YearMonth.now().plusMonths(1))
        val next = app.texts()
        assertTrue(next.contains("Absence of Leo"))
        assertFalse(next.contains(text(R.string.reason_absence_illness)))
        assertTrue(next.contains(text(R.string.reason_absence_vacation)))
        assertEquals(1, next.count { it.startsWith(text(R.string.single_period_date)) })
    }

    @Test
    fun aGuardianOpensAnAbsenceAndCancelsIt() {
        openFromMenu(text(R.string.title_request))
        app.await(RequestsCalendarActivity::class.java)
        showMonth(YearMonth.now().plusMonths(1))
        tap("Absence of Leo")
        app.await(AbsenceDetailsActivity::class.java)
        assertTrue(app.texts().contains("Family wedding"))
        shadowOf(app.screen).clickMenuItem(R.id.delete)
        app.settle()
        dialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
        assertEquals(2, item("managerAbsences", 12).get("status").asInt)
        assertTrue(app.returnToScreenBelow() is RequestsCalendarActivity)
        assertFalse(app.texts().contains("Absence of Leo"))
    }

    @Test
    fun aGuardianOpensAnExtraDayAndCancelsIt() {
        openFromMenu(text(R.string.title_request))
        app.await(RequestsCalendarActivity::class.java)
        showMonth(YearMonth.now().plusMonths(1))
        val before = app.texts().count { it.startsWith(text(R.string.single_period_date)) }
        tap(app.texts().last { it.startsWith(text(R.string.single_period_date)) })
        app.await(ExtraDayDetailsActivity::class.java)
        shadowOf(app.screen).clickMenuItem(R.id.delete)
        app.settle()
        assertEquals(text(R.string.pop_up_delete_extra_day_message), shadowOf(dialog() as android.app.AlertDialog).message.toString())
        dialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
        assertEquals(2, item("managerExtraDays", 22).get("status").asInt)
        assertTrue(app.returnToScreenBelow() is RequestsCalendarActivity)
        assertEquals(before - 1, app.texts().count { it.startsWith(text(R.string.single_period_date)) })
    }
}
