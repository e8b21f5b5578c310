/*
 * Robolectric tests of the contacts tab of MainActivity for a professional whose chat is off. The
 * tab is selected through the bottom navigation bar, and the ContactsFragment's view is taken from
 * the fragment manager. Its list, search field and empty view are then checked. The expected
 * directory is built from the server's "users" data, so the test follows what the stub seeds. The
 * tall screen lets every row be laid out, which the second test needs when it walks the list's
 * children.
 */
package com.teltetia.ui.activity.contacts

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.contacts.adapter.ContactAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
class ContactsJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** A professional whose chat is off has the contacts tab (assistant@, a teacher of the Toddlers). */
    private fun openContacts(): View {
        val main = app.logIn("assistant@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.contacts
        app.settle()
        // single throws unless exactly one ContactsFragment is attached.
        return main.supportFragmentManager.fragments.single { it is ContactsFragment }.requireView()
    }

    private fun names(tab: View) =
        (tab.findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactAdapter).contactListFiltered.map { "${it.firstname} ${it.lastname}" }

    @Test
    fun theContactsTabListsTheSchoolPageByPageAndSearchesByName() {
        val tab = openContacts()
        // The directory page by page (five a page) as the list scrolls: everyone of the school but the user (the
        // seeded parts' people of school 1 too).
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // Three scrolls to the current last item, each followed by a settle, let the later pages
        // come in before the comparison.
        repeat(3) { list.scrollToPosition(list.adapter!!.itemCount - 1); app.settle() }
        // The expected list holds the users of school 1 except id 7, sorted by "lastname
        // firstname" and written as "firstname lastname".
        val school = server.data("users").asJsonArray.map { it.asJsonObject }
            .filter { it["id"].asInt != 7 && it["schoolIds"].asJsonArray.any { id -> id.asInt == 1 } }
            .sortedBy { "${it["lastname"].asString} ${it["firstname"].asString}" }
            .map { "${it["firstname"].asString} ${it["lastname"].asString}" }
        assertTrue(school.size > 10)
        assertEquals(school, names(tab))
        assertTrue(school.containsAll(listOf("Claire Durand", "Farah Leroy", "Alice Martin", "David Moreau", "Bruno Petit", "Gaspard Roux")))
        val search = tab.findViewById<EditText>(R.id.searchEditText)
        search.setText("Durand")
        app.settle()
        assertTrue(app.texts(tab).containsAll(listOf("Claire Durand", "Director")))

        // The test expects the search to ignore case, so "MARTIN" finds Alice Martin, whose row
        // also shows Emma Martin and a phone number.
        search.setText("MARTIN")
        app.settle()
        assertEquals(listOf("Alice Martin"), names(tab))
        assertTrue(app.texts(tab).containsAll(listOf("Alice Martin", "Emma Martin", "0102030405")))
        search.setText("Zoé")
        app.settle()
        // A search with no match shows the empty view.
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.emptyView).visibility)
    }

    @Test
    fun withTheChatOffNoContactOffersAMessage() {
        val tab = openContacts()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // Checking that rows exist keeps the loop below from passing with nothing to check.
        assertTrue(list.childCount > 0)
        for (i in 0 until list.childCount) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById<View>(R.id.sendMessage).visibility)
        }
        // No message screen was opened; MainActivity is still in front.
        assertTrue(app.screen is MainActivity)
    }
}
