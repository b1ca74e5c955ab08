package ru.ralvodex.friendsclub.ui.core.drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Repeats [drawable] at its own size over the whole bounds, e.g. the torn edge of a counterfoil.
 */
class TileDrawable @JvmOverloads constructor(
    drawable: Drawable,
    tileMode: Shader.TileMode = Shader.TileMode.REPEAT
) : Drawable() {

    private val paint = Paint().apply {
        shader = BitmapShader(drawable.toTile(), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private fun Drawable.toTile(): Bitmap {
        // A drawable without an intrinsic size (a colour) becomes a single pixel.
        val width = intrinsicWidth.coerceAtLeast(1)
        val height = intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, width, height)
        draw(canvas)
        return bitmap
    }
}
