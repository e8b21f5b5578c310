/*
 * Checks runtime permissions for media, storage and the camera. Each check returns true when the
 * caller may go ahead and false after it has started a request. Each follows one pattern: return
 * true if the permission is granted. Otherwise, when the system says a rationale is due, show an
 * AlertDialog whose Allow button requests the permission, or else request it directly. Either way
 * return false. The user's answer arrives later in the activity's onRequestPermissionsResult, with
 * code 16 for storage and media or 32 for camera.
 */
package com.teltetia.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.teltetia.R

object PermissionUtil {
    /**
     * Shared by the image, video and storage requests, so the request code alone does not tell
     * them apart.
     */
    private const val SD_PERMISSION_REQ_CODE = 16
    private const val CAMERA_PERMISSION_REQ_CODE = 32


    /**
     * On API 33 and above this checks READ_MEDIA_IMAGES; below that it checks
     * WRITE_EXTERNAL_STORAGE. The activity must be non-null, because the !! throws otherwise.
     */
    fun checkReadImagePermission(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_MEDIA_IMAGES)
                != PackageManager.PERMISSION_GRANTED) {

                // When the system says a rationale is due, the permission is requested only if the
                // user taps Allow. Cancel closes the dialog without a request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES)) {
                    val alert = AlertDialog.Builder(activity)
                    alert.setMessage(R.string.allow_sd_permission)
                    alert.setNegativeButton(R.string.cancel, null)
                    alert.setPositiveButton(R.string.allow) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            SD_PERMISSION_REQ_CODE
                        )
                    }
                    // Building the dialog needs a Looper on the current thread, so one is prepared
                    // when the method runs on a thread that has none. On the main thread this step
                    // is skipped.
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    alert.show()
                }
                else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        SD_PERMISSION_REQ_CODE
                    )
                }
                // Returns false whether the dialog was shown or the system prompt was opened. A
                // grant the user gives afterwards is not reflected in this return value.
                return false
            }
        }else {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val alert = AlertDialog.Builder(activity)
                    alert.setMessage(R.string.allow_sd_permission)
                    alert.setNegativeButton(R.string.cancel, null)
                    alert.setPositiveButton(R.string.allow) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            SD_PERMISSION_REQ_CODE
                        )
                    }
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    alert.show()
                }
                else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        SD_PERMISSION_REQ_CODE
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Same flow as checkReadImagePermission, with READ_MEDIA_VIDEO on API 33 and above and
     * WRITE_EXTERNAL_STORAGE below.
     */
    fun checkReadVideoPermission(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_MEDIA_VIDEO)
                != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_VIDEO)) {
                    val alert = AlertDialog.Builder(activity)
                    alert.setMessage(R.string.allow_sd_permission)
                    alert.setNegativeButton(R.string.cancel, null)
                    alert.setPositiveButton(R.string.allow) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                            SD_PERMISSION_REQ_CODE
                        )
                    }
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    alert.show()
                }
                else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                        SD_PERMISSION_REQ_CODE
                    )
                }
                return false
            }
        }else {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val alert = AlertDialog.Builder(activity)
                    alert.setMessage(R.string.allow_sd_permission)
                    alert.setNegativeButton(R.string.cancel, null)
                    alert.setPositiveButton(R.string.allow) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            SD_PERMISSION_REQ_CODE
                        )
                    }
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    alert.show()
                }
                else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        SD_PERMISSION_REQ_CODE
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * On API 33 and above this returns true at once with no check. Only older versions check and
     * request WRITE_EXTERNAL_STORAGE.
     */
    fun checkSdPermission(activity: Activity?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val alert = AlertDialog.Builder(activity)
                    alert.setMessage(R.string.allow_sd_permission)
                    alert.setNegativeButton(R.string.cancel, null)
                    alert.setPositiveButton(R.string.allow) { _, _ ->
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            SD_PERMISSION_REQ_CODE
                        )
                    }
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    alert.show()
                }
                else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        SD_PERMISSION_REQ_CODE
                    )
                }
                return false
            }
        }
        return true
    }

    /**
     * Checks CAMERA on every API level, with its own rationale message and code 32. Unlike the
     * other checks, it prepares no Looper before showing the dialog, so it must be called on a
     * thread that already has one.
     */
    fun checkCameraPermission(activity: Activity?): Boolean {
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                val alert = AlertDialog.Builder(activity)
                alert.setMessage(R.string.allow_camera_permission)
                alert.setNegativeButton(R.string.cancel, null)
                alert.setPositiveButton(R.string.allow) { _, _ ->

                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        CAMERA_PERMISSION_REQ_CODE
                    )
                }
                alert.show()
            }
            else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQ_CODE
                )
            }
            // False here means the caller should wait for the permission result before opening the
            // camera.
            return false
        }
        return true
    }
}
