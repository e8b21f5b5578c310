/*
 * Drives a teacher's new post through the photo editor against a local BackendServer, using
 * AppDriver for taps, waits and activity results. Two shared PNGs are picked for the post, and the
 * first is opened in ImageEditionActivity, which gets a filter, a text, an emoji, an undo and
 * redo, and a crop before it saves. The test then checks that the post's first document path
 * points at a saved .jpg as wide as the editor's view, and that the post still has two previews.
 * The rule is declared before server and app, so its setup runs first as the test instance is
 * built.
 */
package com.teltetia.ui

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.post.NewPostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoEditJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    /**
     * Each test instance starts its own server in a field, so it is stopped after each test.
     */
    @After
    fun stop() = server.stop()

    /** Taps a view of the list's row at that position, as the list's adapter binds it. */
    private fun tap(list: RecyclerView, position: Int, id: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.findViewById<View>(id).performClick()
        app.settle(quietMillis = 500)
    }

    @Test
    fun aTeacherEditsAPhotoOfHerPostWithAFilterTextAnEmojiUndoRedoAndACrop() {
        // On SDK 35 the storage write permission (maxSdkVersion 32) is never granted: the editor saves without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        app.logIn("teacher@example.com")
        app.click(R.id.newPostButton)
        val post = app.await(NewPostActivity::class.java)
        app.click(R.id.photoImageButton)
        // The latest dialog's negative button (button2) leads to a request for picked files, which
        // app.reply answers next.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        app.settle()
        // One ClipData carrying two URIs, the first made with newRawUri and the second added as an
        // item, gives the post two images, hence the two previews.
        app.reply(Intent().apply {
            clipData = ClipData.newRawUri("", app.sharedFile("garden.png", app.png(Color.RED))).apply { addItem(ClipData.Item(app.sharedFile("slide.png", app.png(Color.BLUE)))) }
        })
        val previews = post.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, previews.adapter!!.itemCount)

        tap(previews, 0, R.id.editImage)
        val editor = app.await(ImageEditionActivity::class.java)
        app.click(R.id.filter)
        val tools = editor.findViewById<RecyclerView>(R.id.recyclerView)
        // After the filter tool opens, its list's cell at position 7 is tapped; any position
        // inside the list would do for the flow.
        tap(tools, 7, R.id.photoEditorView)

        app.click(R.id.text)
        app.type(R.id.edit, "Our garden")
        app.click(R.id.send)
        // The list's emoji cells share the tool's id: the tool is the one in the tools bar.
        editor.findViewById<View>(R.id.tools).findViewById<View>(R.id.emoji).performClick()
        app.settle()
        // The emoji list's first cell puts an emoji on the photo; the undo and redo that follow
        // should leave it in place.
        tap(tools, 0, R.id.emoji)
        app.click(R.id.undo)
        app.click(R.id.redo)

        app.click(R.id.crop)
        app.click(R.id.save)
        // Save is tapped twice, then the test waits for 2 seconds of quiet so the saving can
        // finish before isFinishing is checked.
        app.click(R.id.save)
        app.settle(quietMillis = 2000)
        assertTrue(editor.isFinishing)

        // Back on the new post, its view model's first document path has been replaced by the
        // edited file; the post still has two previews, so the edit did not add one.
        app.returnFromClosed()
        val edited = File(post.viewModel.documentPath[0])
        assertTrue(edited.exists() && edited.name.endsWith(".jpg"))
        // The saved picture is the editor's drawing of it (the cropped photo with its text and emoji).
        assertEquals(editor.findViewById<View>(R.id.photoEditorView).width, BitmapFactory.decodeFile(edited.path).width)
        assertEquals(2, previews.adapter!!.itemCount)
    }
}
