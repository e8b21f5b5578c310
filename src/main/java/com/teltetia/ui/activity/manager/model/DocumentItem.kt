/*
 * A row view inflated from item_document that shows a document name, in one of two modes picked by
 * the constructor. In the editable mode the delete button removes the row from its parent and
 * reports the UploadItem. In the read-only mode the delete button is hidden and a tap on the row
 * reports the attachment id and name.
 */
package com.teltetia.ui.activity.manager.model

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltetia.R

class DocumentItem : LinearLayout {

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, text: String, item: UploadItem, listener: DocumentItemListener) :
            super(context) {
        initializeViews(context)

        findViewById<TextView>(R.id.documentNameTextView).text = text
        findViewById<ImageView>(R.id.deleteButton).setOnClickListener {
            val parent = this.parent
            // The row is removed and the listener is told only when the parent is a LinearLayout;
            // in any other case the tap does nothing.
            if (parent != null && parent is LinearLayout) {
                parent.removeView(this)
                listener.onDocumentItemDeleted(item)
            }
        }
    }

    constructor(activity: Activity, text: String, mediaAttachmentId: Int, listener: DocumentItemListener) :
            super(activity) {
        initializeViews(context)

        findViewById<TextView>(R.id.documentNameTextView).text = text
        findViewById<ImageView>(R.id.deleteButton).visibility = View.GONE
        this.setOnClickListener{
            listener.onDocumentItemClicked(mediaAttachmentId, text);
        }
    }

    private fun initializeViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this row and the findViewById calls in the constructors work straight after.
        inflater.inflate(R.layout.item_document, this, true)
    }
}
