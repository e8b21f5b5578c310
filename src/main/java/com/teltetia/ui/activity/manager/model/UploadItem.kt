/*
 * Pairs an upload's Uri or File with an attachment id that starts null.
 */
package com.teltetia.ui.activity.manager.model

import android.net.Uri
import java.io.File

data class UploadItem(
        val uri: Uri?,
        val file: File?,
        var mediaAttachmentId: Int? = null
)
