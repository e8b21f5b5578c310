/*
 * Robolectric tests of the documents tab for a professional of the Toddlers. The tab is selected
 * from the bottom navigation bar and its fragment's view is taken from the fragment manager. Its
 * list shows folders first, then a folder's documents. Tapping a document writes it to the app's
 * downloads and sends an ACTION_VIEW intent, and the search field filters the list. titles and
 * open only see laid-out rows, and the tall screen makes these cover the list.
 */
package com.teltetia.ui.activity.folders

import android.content.Intent
import android.os.Environment
import java.io.File
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
class DocumentsJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** The documents tab of a professional of the Toddlers (assistant@, whose chat is off). */
    private fun openDocuments(): View {
        val main = app.logIn("assistant@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.documents
        app.settle()
        return main.supportFragmentManager.fragments.single { it is DocumentsFragment }.requireView()
    }

    private fun titles(tab: View): List<String> {
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // Child views are read in the order they are laid out. The root listing is compared
        // sorted, while the folder's listing is compared in order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvDocumentName).text.toString() }
    }

    private fun open(tab: View, title: String) {
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tvDocumentName).text.toString() == title }
            .findViewById<View>(R.id.container).performClick()
        app.settle()
    }

    @Test
    fun theDocumentsTabShowsTheFoldersOfTheSectionsThenAFoldersDocumentsAndDownloadsOne() {
        val tab = openDocuments()
        assertEquals(listOf("Toddlers' corner", "Menus", "Planning des Toddlers", "Règlement intérieur").sorted(), titles(tab).sorted())

        open(tab, "Menus")
        // Inside Menus, January's menu comes before December's.
        assertEquals(listOf("Menu de janvier", "Menu de décembre"), titles(tab))
        open(tab, "Menu de décembre")
        app.settle()
        // The file is saved in the app's downloads, then offered to an app that shows it.
        val view = app.sentOut.last { it.action == Intent.ACTION_VIEW }
        // The offered file is named by the end of the intent's URI, and its content is read back
        // from getExternalFilesDir(DIRECTORY_DOWNLOADS).
        assertTrue(view.data.toString().endsWith("menu-decembre.txt"))
        val downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        assertEquals("Lundi : purée de carottes.", File(downloads, "menu-decembre.txt").readText())

        // The back view returns the list to the root folders.
        tab.findViewById<View>(R.id.back).performClick()
        app.settle()
        assertTrue(titles(tab).contains("Règlement intérieur"))
    }

    @Test
    fun theSearchKeepsTheMatchingFoldersAndDocuments() {
        val tab = openDocuments()
        tab.findViewById<EditText>(R.id.searchEditText).setText("toddlers")
        app.settle()
        // The test expects the search to ignore case: "toddlers" keeps the folder and the planning
        // whose names hold "Toddlers".
        assertEquals(listOf("Toddlers' corner", "Planning des Toddlers").sorted(), titles(tab).sorted())
        tab.findViewById<EditText>(R.id.searchEditText).setText("piscine")
        app.settle()
        // A search with no match leaves no laid-out row.
        assertEquals(emptyList<String>(), titles(tab))
    }
}
