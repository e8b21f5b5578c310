package com.teltetia.ui.activity.post

import android.content.Intent
import android.net.Uri
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.documentfile.provider.DocumentFile
import com.amazonaws.util.IOUtils
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.util.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import timber.log.Timber

@Suppress("DEPRECATION")
class NewPostActivity : BaseActivity() {

    companion object {

    }

    lateinit var adapter: PreviewAdapter

    var menu: Menu? = null

    lateinit var viewModel: NewPostViewModel

    lateinit var editImageCallback: ActivityResultLauncher<Intent>


    /**
     * Copies the picked media into a temp file and records its path;
     * a cover goes to the front of the list.
     */
    private fun handleMedia(uri: Uri?, onlyCover: Boolean) {
        try {
            // A null uri, such as a cancelled pick, does nothing.
            uri?.let { uri1 ->
                val fileFromSingleUri =
                    DocumentFile.fromSingleUri(TeltetiaApplication.getInstance(), uri1)
                val newFile = FileUtil.getTempFile(lastNameSegment(fileFromSingleUri?.name))
                val out: OutputStream = FileOutputStream(newFile)
                // Null when the document cannot be resolved; the copy then throws and is logged,
                // leaving the path list unchanged.
                val input = fileFromSingleUri?.let { doc ->
                    TeltetiaApplication.getInstance().contentResolver.openInputStream(
                        doc.uri
                    )
                }
                IOUtils.copy(input, out)
                if (onlyCover) {
                    // A cover is inserted at index 0 so it always comes before earlier picks;
                    // other media is appended in pick order.
                    viewModel.documentPath.add(0, newFile.absolutePath)
                } else viewModel.documentPath.add(newFile.absolutePath)

            }
        } catch (t: Throwable) {
            // Every failure, including I/O and permission errors, is logged and swallowed, so a
            // failed pick adds no path.
            Timber.tag("handleMedia()").e(t, "NewPostActivity")
        }
    }

    /**
     * Copies the picked document into a temp file and puts its path first.
     */
    private fun handleDocument(uri: Uri?) {
        try {
            uri?.let { uri1 ->
                val fileFromSingleUri =
                    DocumentFile.fromSingleUri(TeltetiaApplication.getInstance(), uri1)
                val newName = lastNameSegment(fileFromSingleUri?.name)
                val newFile = FileUtil.getTempFile(newName)
                val out: OutputStream = FileOutputStream(newFile)
                val input = fileFromSingleUri?.let { doc ->
                    TeltetiaApplication.getInstance().contentResolver.openInputStream(
                        doc.uri
                    )
                }
                IOUtils.copy(input, out)
                // Documents also go to index 0, so the latest pick ends up first.
                viewModel.documentPath.add(0, newFile.absolutePath)

            }
        } catch (t: Throwable) {
            Timber.tag("handleDocument()").e(t, "NewPostActivity")
        }
    }

    /**
     * Keeps only the final path component of the provider-supplied name, so a name containing
     * separators cannot place the temp file outside the temp folder; empty, "." and ".." become
     * null.
     */
    private fun lastNameSegment(name: String?): String? =
        name?.let { File(it).name }?.takeUnless { it.isEmpty() || it == "." || it == ".." }

}
