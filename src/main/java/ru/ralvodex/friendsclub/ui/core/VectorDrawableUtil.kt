/*
 * Turns the fixed logo drawable resource into a Bitmap. A bitmap-backed drawable hands back its
 * own bitmap, and a vector drawable (support-library or platform) is drawn at its intrinsic size
 * onto a new ARGB_8888 bitmap. Any other type throws.
 */
package ru.ralvodex.friendsclub.ui.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable

import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

fun drawableToBitmap(context: Context): Bitmap {
    // If the lookup returns null, no `is` branch matches, so the else branch throws
    // IllegalArgumentException.
    val drawable = ContextCompat.getDrawable(context, R.drawable.ux_ic_nav_logo)
    return when (drawable) {
        is BitmapDrawable -> drawable.bitmap
        is VectorDrawableCompat -> {
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A drawable paints only inside its bounds, so they are stretched to the whole canvas
            // before drawing.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        is VectorDrawable -> {
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}
