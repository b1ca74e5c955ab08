/*
 * Picasso transformation that returns a bitmap unchanged when both sides are at most resizeMax.
 * Otherwise it scales the bitmap so the longer side becomes resizeMax and the aspect ratio is
 * kept.
 */
package ru.ralvodex.friendsclub.domain.core.util

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

private const val resizeMax = 2400

/**
 * Scales down bitmaps whose sides exceed [resizeMax], keeping the aspect ratio.
 */
class ResizeTransformation : Transformation {

    override fun transform(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        val width = bitmap.width
        val height = bitmap.height
        if (width <= resizeMax && height <= resizeMax) {
            return bitmap
        }
        val pictureRatio = width.toFloat() / height.toFloat()
        val targetWidth: Int
        val targetHeight: Int
        // For 4800×2400, the ratio is 2, so targetHeight is 2400 and targetWidth is 1200; the call
        // below passes them as new width and height, which gives 2400×1200.
        if (pictureRatio > 1) {
            targetHeight = resizeMax
            targetWidth = (resizeMax / pictureRatio).toInt()
        } else {
            targetHeight = (resizeMax * pictureRatio).toInt()
            targetWidth = resizeMax
        }
        val result = Bitmap.createScaledBitmap(bitmap, targetHeight, targetWidth, true)
        // Picasso's Transformation contract expects the input to be recycled when a different
        // bitmap is returned.
        bitmap.recycle()
        return result
    }

    /**
     * Constant cache key, since the transformation takes no parameters.
     */
    override fun key(): String {
        return "resize()"
    }
}
