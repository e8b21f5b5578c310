/*
 * Callbacks that DocumentItem raises when a row is deleted or tapped.
 */
package com.teltetia.ui.activity.manager.model

interface DocumentItemListener {
    fun onDocumentItemDeleted(item: UploadItem)
    fun onDocumentItemClicked(mediaAttachmentId: Int, filename: String)
}
