/*
 * Queues a batch of image downloads with the system DownloadManager into the public Downloads
 * folder and counts completions with a broadcast receiver. download resets the counters to the
 * batch size, registers the receiver once per batch and enqueues one request per image. The
 * receiver counts each ACTION_DOWNLOAD_COMPLETE broadcast and unregisters itself when the count
 * reaches the target. downloadTarget, downloadStatus and receiverRegistered are shared between the
 * two. Calling download again while a batch is running resets the count but does not register a
 * second receiver.
 */
package com.teltetia.util

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.teltetia.R
import com.teltetia.data.model.NewsImage
import java.util.Date

class DownloadFilesHelper {

    /**
     * The short toast appears for every broadcast delivered, before the action is checked. The
     * long toast follows only when the whole batch is done.
     */
    private var attachmentDownloadCompleteReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Toast.makeText(context, context.getString(R.string.document_download_success),Toast.LENGTH_SHORT).show()
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // Example: with 3 images, downloadTarget is 3, and the third completion broadcast
                // brings downloadStatus to 3, which unregisters the receiver.
                downloadStatus++
                if(downloadStatus >= downloadTarget) {
                    context.unregisterReceiver(this)
                    receiverRegistered = false
                    Toast.makeText(context, context.resources.getString(R.string.document_download_success),Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Uses the localized label resource when labelRes is nonzero, and the plain nonLocalizedLabel
     * text otherwise.
     */
    private fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
    }

    var downloadTarget: Int = 0
    var downloadStatus: Int = 0
    private var receiverRegistered = false

    fun download(activity: Activity, imgs: ArrayList<NewsImage>, download: View) {
        // Returns without queuing anything while storage permission is missing; checkSdPermission
        // has already started a request or shown a rationale dialog.
        if(!PermissionUtil.checkSdPermission(activity)) return
        // An empty list sets the target to 0, registers no receiver and shows only the
        // "downloading" toast.
        downloadTarget = imgs.size
        downloadStatus = 0
        // Nothing in this class makes the download view visible again.
        download.visibility = View.INVISIBLE
        val context = activity
        var fileDownloadName= getApplicationName(context)
        if (fileDownloadName.isEmpty()) fileDownloadName = "Teltetia"
        imgs.forEach {
            try {
                val request = DownloadManager.Request(Uri.parse(it.nc1000.url))
                val fileName = fileDownloadName + "-" + Date().time + ".jpg"
                // Only the first image of a batch registers, and only when no receiver is still
                // live. The flag is set before registering, so later images in the loop skip it.
                val register = !receiverRegistered
                receiverRegistered = true
                if (register && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The receiver is registered once per batch and unregistered when the batch
                    // completes. API 33+ requires an explicit export flag, hence the separate
                    // branch.
                    activity.registerReceiver(
                        attachmentDownloadCompleteReceive,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                        Context.RECEIVER_EXPORTED
                    );
                } else if (register) {
                    activity.registerReceiver(
                        attachmentDownloadCompleteReceive,
                        IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    );
                }
                request.setMimeType(FileOpen.getMimetype(Uri.parse(it.nc1000.url).toString()));
                request.setTitle(fileName)
                request.setDescription("Downloading attachment..")
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val manager =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // An exception for one image is swallowed and that image is skipped, but it still
                // counts toward downloadTarget.
                manager.enqueue(request)
            }catch (err: Throwable) {

            }
        }
        // Shown as soon as the requests are queued, before any download finishes.
        Toast.makeText(context, activity.resources.getString(R.string.document_downloading),Toast.LENGTH_LONG).show()
    }
}
