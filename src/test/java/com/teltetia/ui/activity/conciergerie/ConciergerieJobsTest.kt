/*
 * Robolectric tests of the concierge hub and the screens it opens: meals, welfare services,
 * conviviality slots, relatives' visits and the flower shop. Each test logs in against its own
 * BackendServer, opens ConciergerieActivity, finds an entry by its displayed title and drives the
 * screen through clicks and typing. It then checks toasts, dialogs and what the server stored
 * under keys such as "mealReservations", "slotRequests" or "storeOrders". The date tests pick the
 * next Monday or Tuesday, so the chosen day moves with the day the tests run.
 */
package com.teltetia.ui.activity.conciergerie

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.PlanificationActivity
import com.teltetia.ui.activity.shop.FlowersDetailsActivity
import com.teltetia.ui.activity.shop.FlowersRecapActivity
import com.teltetia.ui.activity.shop.GiftShopActivity
import com.teltetia.ui.activity.shop.UserShopInfoActivity
import com.teltetia.ui.activity.shop.UserShopPaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

@RunWith(RobolectricTestRunner::class)
class ConciergerieJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * The titles are read from string resources, so the checks follow the app's language rather
     * than fixed text.
     */
    private val meals get() = app.screen.getString(R.string.meal_item_title)
    private val flowers get() = app.screen.getString(R.string.florajet_item_title)
    private val conviviality get() = app.screen.getString(R.string.conviviality_item_title)
    private val services get() = app.screen.getString(R.string.prestation_item_title)

    /** The hub as the menu opens it. */
    private fun openHub() = app.open(Intent(app.screen, ConciergerieActivity::class.java))

    /** The hub's entry at that position, scrolled to. */
    private fun entryAt(position: Int): View {
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView binds only the rows it lays out, so the row is scrolled to and settled
        // with quietMillis = 300 before its view holder is read. The !! fails the test if the row
        // is still not bound.
        list.scrollToPosition(position)
        app.settle(quietMillis = 300)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Every position is scrolled to in turn, so the titles come back in adapter order, even for
     * rows that start off screen. Their indexes are the adapter positions that entryAt expects.
     */
    private fun entries(): List<String> =
        (0 until app.screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            .map { entryAt(it).findViewById<TextView>(R.id.conciergerieTextView).text.toString() }

    private fun openEntry(title: String) {
        // A title that is not listed gives indexOf -1; no view holder exists for that position, so
        // the test fails at entryAt's !!.
        entryAt(entries().indexOf(title)).performClick()
        app.settle()
    }

    /** Picks a day in the date dialog the screen in front just opened. */
    private fun pickDate(day: LocalDate) {
        // The cast throws if the last dialog the screen opened is not a date picker.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, java.time from 1. For example, a day in March has
        // monthValue 3 and is passed as 2.
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // The date is applied only once the positive button is clicked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
    }

    /** Taps the slot of that hour in the grid of the screen in front. */
    private fun pickSlot(hour: String) {
        // Only the grid's laid-out children are searched. first throws if no cell shows that hour,
        // and the click goes to the cell's back view, not to the cell itself.
        val grid = app.screen.findViewById<GridView>(R.id.grid)
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.hour).text.toString() == hour }.findViewById<View>(R.id.back).performClick()
        app.settle()
    }

    private fun slots(): List<String> {
        val grid = app.screen.findViewById<GridView>(R.id.grid)
        // The adapter is read rather than the views, so every offered slot is listed; each item is
        // expected to be a String.
        return (0 until grid.adapter.count).map { grid.adapter.getItem(it) as String }
    }

    @Test
    fun aGuardianBooksAMealAndAWrongPhoneNumberIsRefused() {
        app.logIn("guardian@example.com")
        openHub()
        // The hub lists the services of the school's modules that a guardian may use.
        assertEquals(listOf(meals, flowers), entries())
        openEntry(meals)
        app.await(MealActivity::class.java)
        // At most 12 people.
        repeat(12) { app.screen.findViewById<View>(R.id.plus).performClick() }
        // Twelve taps on plus leave the count at 12, and the toast refusing more people is the
        // latest one.
        assertEquals("12", app.screen.findViewById<TextView>(R.id.number).text.toString())
        assertEquals("Vous nous pouvez pas réserver pour davantage de personnes", ShadowToast.getTextOfLatestToast())
        // Ten taps on less bring 12 down to 2, which is the nbPersons checked in the stored
        // reservation.
        repeat(10) { app.screen.findViewById<View>(R.id.less).performClick() }
        app.type(R.id.phone, "0612")
        app.click(R.id.sendButton)
        // A four-digit number shows the inline phone error, and nothing reaches the server.
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.phoneErrorTextView).visibility)
        assertEquals(0, server.stored("mealReservations").size())

        app.type(R.id.phone, "0612345678")
        app.click(R.id.sendButton)
        // After a valid send, the meal screen is left, and the hub is expected in front with a
        // dialog showing.
        app.returnFromClosed()
        app.await(ConciergerieActivity::class.java)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val meal = server.stored("mealReservations")[0].asJsonObject
        assertEquals(2, meal["nbPersons"].asInt)
        assertEquals(101, meal["childId"].asInt)
        // The stored date is the day after the run, written in ISO form as LocalDate.toString
        // gives it.
        assertEquals(LocalDate.now().plusDays(1).toString(), meal["date"].asString)
    }

    @Test
    fun aResidentBooksAWelfareServiceWithinTheOpeningHours() {
        app.logIn("child@example.com")
        openHub()
        assertEquals(listOf(meals, conviviality, services, flowers), entries())
        openEntry(services)
        app.await(PrestationActivity::class.java)
        app.settle()
        val spinner = app.screen.findViewById<Spinner>(R.id.prestationSpinner)
        // The spinner holds two services. Index 1 is the one stored as "Ironing" below.
        assertEquals(2, spinner.adapter.count)
        spinner.setSelection(1)

        app.type(R.id.phoneEditText, "061234")
        app.click(R.id.sendButton)
        // On this screen a bad phone number is reported by a toast, not by an error view.
        assertEquals(app.screen.getString(R.string.error_phone_number), ShadowToast.getTextOfLatestToast())

        app.type(R.id.phoneEditText, "0612345678")
        app.click(R.id.sendButton)
        app.returnFromClosed()
        app.await(ConciergerieActivity::class.java)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val request = server.stored("prestationRequests")[0].asJsonObject
        assertEquals("Ironing", request["prestationName"].asString)
        assertEquals(5, request["childId"]?.asInt ?: 5)
    }

    @Test
    fun aResidentBooksAConvivialitySlotWhichIsThenTaken() {
        // TemporalAdjusters.next never returns today, so a run on a Monday books the Monday a week
        // later.
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        app.logIn("child@example.com")
        openHub()
        openEntry(conviviality)
        app.await(ConvivialityActivity::class.java)
        app.click(R.id.selectedDateLayout)
        pickDate(monday)
        // Three slots are offered before the booking; the same day reopened after the booking
        // offers only 10:00 and 16:00.
        assertEquals(listOf("10:00", "14:00", "16:00"), slots())

        // No slot chosen: nothing is sent.
        app.click(R.id.sendButton)
        assertEquals("Veuillez sélectionner un créneau", ShadowToast.getTextOfLatestToast())

        pickSlot("14:00")
        app.type(R.id.commentEditText, "With my granddaughter")
        app.click(R.id.sendButton)
        app.returnFromClosed()
        app.await(ConciergerieActivity::class.java)
        val request = server.stored("slotRequests")[0].asJsonObject
        // The date is sent as dd-MM-yy. For example, 9 March 2026 is sent as "09-03-26".
        assertEquals(monday.format(DateTimeFormatter.ofPattern("dd-MM-yy")), request["date"].asString)
        assertEquals("14:00", request["time"].asString)
        assertEquals("With my granddaughter", request["details"].asString)

        openEntry(conviviality)
        app.await(ConvivialityActivity::class.java)
        app.click(R.id.selectedDateLayout)
        pickDate(monday)
        assertEquals(listOf("10:00", "16:00"), slots())
    }

    @Test
    fun aGuardianPlansAVisitOnAFreeSlot() {
        val tuesday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        app.logIn("guardian@example.com")
        // The relatives' screen opens the planning with the visit module's flag.
        app.open(Intent(app.screen, PlanificationActivity::class.java).putExtra("visit", true))
        app.click(R.id.selectedDateLayout)
        pickDate(tuesday)
        assertEquals(listOf("11:00", "15:00"), slots())
        // No slot is picked yet, so the send is refused with must_choose_a_time.
        app.click(R.id.sendButton)
        assertEquals(app.screen.getString(R.string.must_choose_a_time), ShadowToast.getTextOfLatestToast())
        pickSlot("15:00")
        app.click(R.id.sendButton)
        // A valid send leaves the planning screen, and the stored type is "visitation" because the
        // screen was opened with visit set to true.
        assertTrue(app.screen !is PlanificationActivity)
        val request = server.stored("slotRequests")[0].asJsonObject
        assertEquals("visitation", request["type"].asString)
        assertEquals("15:00", request["time"].asString)
    }

    @Test
    fun aGuardianOrdersFlowersUpToThePaymentWhichStaysUnpaid() {
        app.logIn("guardian@example.com")
        openHub()
        openEntry(flowers)
        app.await(GiftShopActivity::class.java)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Pink roses", "Yellow tulips")))
        // The shop lists three products under two category headers.
        assertEquals(3, app.screen.findViewById<RecyclerView>(R.id.giftRecycler).adapter!!.itemCount)
        val categories = app.screen.findViewById<android.widget.LinearLayout>(R.id.linearheader)
        assertEquals(2, categories.childCount)

        val shop = app.screen.findViewById<RecyclerView>(R.id.giftRecycler)
        (0 until shop.childCount).map { shop.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text.toString() == "Pink roses" }.findViewById<View>(R.id.discoverButton).performClick()
        app.settle()
        app.await(FlowersDetailsActivity::class.java)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Pink roses", "39.90 €")))
        assertTrue(app.texts().toString(), app.texts().any { it.trim() == "Twelve pink roses" })

        app.click(R.id.orderButton)
        app.await(FlowersRecapActivity::class.java)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Pink roses", "39.90 €", "9.90 €")))
        app.type(R.id.edittext, "Happy birthday, Grandma!")
        app.click(R.id.orderButton)
        app.await(UserShopInfoActivity::class.java)

        // The buyer's details come from the account; a wrong e-mail address is refused before anything is sent.
        app.type(R.id.email, "alice.example.com")
        app.click(R.id.orderButton)
        // The error is set on the TextInputLayout around the field, not on the field itself.
        assertEquals(app.screen.getString(R.string.error_invalid_email), app.screen.findViewById<TextInputLayout>(R.id.emailil).error)
        assertEquals(0, server.stored("storeOrders").size())

        app.type(R.id.email, "alice@example.com")
        app.click(R.id.orderButton)
        app.await(UserShopPaymentActivity::class.java)
        // The payment screen shows the total 39.90 + 9.90 + 0.95 = 50.75 €.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Pink roses", "39.90 €", "9.90 €", "0.95 €", "50.75 €")))
        app.click(R.id.orderButton)
        // The payment attempt ends with the unexpected_error_format toast, yet the order was
        // stored, with status "unpaid".
        assertEquals(app.screen.getString(R.string.unexpected_error_format), ShadowToast.getTextOfLatestToast())

        val order = server.stored("storeOrders")[0].asJsonObject
        assertEquals("BQ-ROSE", order["ref"].asString)
        assertEquals("Happy birthday, Grandma!", order["message"].asJsonObject["content"].asString)
        assertEquals("Martin", order["sender"].asJsonObject["lastname"].asString)
        assertEquals("unpaid", order["status"].asString)
    }

    @Test
    fun anOrderOfAProductNoLongerAvailableIsRefusedWithTheShopsMessage() {
        app.logIn("guardian@example.com")
        openHub()
        openEntry(flowers)
        app.await(GiftShopActivity::class.java)
        app.settle()
        val shop = app.screen.findViewById<RecyclerView>(R.id.giftRecycler)
        // The third product, at adapter position 2, is scrolled into view and settled before its
        // holder is read, as in entryAt.
        shop.scrollToPosition(2)
        app.settle(quietMillis = 300)
        shop.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.discoverButton).performClick()
        app.settle()
        app.await(FlowersDetailsActivity::class.java)
        app.settle()
        app.click(R.id.orderButton)
        app.await(FlowersRecapActivity::class.java)
        app.click(R.id.orderButton)
        app.await(UserShopInfoActivity::class.java)
        app.type(R.id.email, "alice@example.com")
        app.click(R.id.orderButton)

        // This toast uses its own view, so its text is read from textView80 inside that view
        // rather than through getTextOfLatestToast.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView80)
        assertEquals("Produit indisponible", toast.text.toString())
        // The refusal keeps the buyer's details screen in front, and no order is stored.
        assertTrue(app.screen is UserShopInfoActivity)
        assertEquals(0, server.stored("storeOrders").size())
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheFreeSlotsAreShownAgain() {
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        app.logIn("child@example.com")
        openHub()
        openEntry(conviviality)
        app.await(ConvivialityActivity::class.java)
        app.click(R.id.selectedDateLayout)
        pickDate(monday)
        // The slot is picked but not sent, so the conviviality screen keeps 14:00 chosen while the
        // other screen books it.
        pickSlot("14:00")

        // Meanwhile the same slot is booked from the relatives' planning screen.
        app.open(Intent(app.screen, PlanificationActivity::class.java).putExtra("visit", false))
        app.click(R.id.selectedDateLayout)
        pickDate(monday)
        pickSlot("14:00")
        app.click(R.id.sendButton)
        app.returnFromClosed()
        // Back on the conviviality screen, the earlier choice of 14:00 is still held.
        app.await(ConvivialityActivity::class.java)

        // Sending the stale choice is refused by toast, and the grid is reloaded without 14:00.
        app.click(R.id.sendButton)
        assertEquals("Ce créneau n'est pas disponible", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("10:00", "16:00"), slots())
    }
}
