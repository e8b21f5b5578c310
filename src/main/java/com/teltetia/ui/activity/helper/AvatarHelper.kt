package com.teltetia.ui.activity.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import kotlin.random.Random

class AvatarHelper {

    var apiclient : ApiClient =  TeltetiaApplication.globalInstance.apiClient;

    fun createProfilePicture(firstname: String, lastname: String, userId: Int): Bitmap {
        // Create a bitmap with a specific size
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // The bitmaps are fixed at 200x200, matching bitmapSize below, so changing one size
        // requires changing the others too.
        val canvas = Canvas(bitmap)

        // Generate a random color based on the userId, firstname, and lastname
        val backgroundColor = generateRandomColor(userId, firstname, lastname)

        // Use the first characters of firstname and lastname for the avatar
        val text = "${firstname.trim().firstOrNull() ?: ""}${lastname.trim().firstOrNull() ?: ""}"

        // Create a Paint object for drawing
        val paint = Paint().apply {
            color = backgroundColor
            style = Paint.Style.FILL
            isAntiAlias = true
            textSize = 80f // Adjust font size according to the size of the bitmap
            typeface = ResourcesCompat.getFont(TeltetiaApplication.instance, R.font.roboto_medium)
        }

        val bitmapSize = 200f

// Draw the background
        canvas.drawRect(0f, 0f, bitmapSize, bitmapSize, paint)

// Calculate the position of the text to be centered
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        // The text is centred on its measured bounds. For example, a 60px-wide, 56px-high text
        // gives x = 70 and y = 128 as the baseline.
        val x = (bitmapSize - bounds.width()) / 2
        val y = (bitmapSize + bounds.height()) / 2

// Set the text color and draw the text
        paint.color = Color.WHITE
        canvas.drawText(text, x, y, paint)

        val maskBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(maskBitmap)
        val maskPaint = Paint().apply {
            color = Color.BLACK
        }
        val centerX = bitmapSize / 2
        val centerY = bitmapSize / 2
        val radius = bitmapSize / 2

        // Draw a filled circle on the mask bitmap
        maskCanvas.drawCircle(centerX, centerY, radius, maskPaint)

        val resultBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(resultBitmap)

        // Draw the original image on the result bitmap
        resultCanvas.drawBitmap(bitmap, 0f, 0f, null)

        // Set the Xfermode to DST_IN
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        // Draw the mask bitmap on top of the original image using the Xfermode
        resultCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)

        // Reset the Xfermode to allow for future drawings without the mask
        paint.xfermode = null

        return resultBitmap
    }

    private fun generateRandomColor(userId: Int, firstname: String, lastname: String): Int {
        // Create a seed based on the userId, firstname, and lastname to ensure a consistent random color for each user
        val seed = (userId.toString() + firstname + lastname).hashCode()
        val random = Random(seed)

        // Averaging each channel with 255 keeps every component in 127..255, which gives pastel
        // backgrounds that keep the white text readable.
        return Color.rgb(
            (Color.red(Color.WHITE) + random.nextInt(256)) / 2,
            (Color.green(Color.WHITE) + random.nextInt(256)) / 2,
            (Color.blue(Color.WHITE) + random.nextInt(256)) / 2
        )
    }

    companion object{
        /**
         * This process-wide cache maps an attachment id to its media URL and is shared by every
         * avatar load.
         */
        val mediaAttachmentMap: MutableMap<Int?, String> = mutableMapOf();
        val avatarUpdatedLiveData = MutableLiveData(false);
    }
}
