/*
 * Draws a translucent black layer over the whole view and then clears a rounded rectangle out of
 * it, which leaves a see-through window. The window's position, size and corner radius come from
 * the public mask fields. Nothing here calls invalidate, so a redraw must be requested after those
 * fields change.
 */
package com.selsalix.ui_price_checker.shop_scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class CameraMaskedOverlayView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    var maskWidth = 0f

    var maskHeight = 0f

    var maskTop = 0f

    var maskLeft = 0f

    var cornerRadius = 0f


    /**
     * Black at alpha 153 out of 255 dims what lies underneath without hiding it.
     */
    private val overlayPaint = Paint().apply {
        color = Color.BLACK
        alpha = 153
        style = Paint.Style.FILL
    }

    // Cuts a transparent rounded window out of the dimmed overlay
    private val clearPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
        // SRC_OUT keeps the source only where the destination is empty. Because the source is
        // transparent, every covered pixel ends up fully clear.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    }

    init {
        // The hardware layer gives the xfermode this view's own offscreen buffer to clear. Without
        // it, the clear would composite against the content beneath the view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }


    override fun onDraw(canvas: Canvas) {
        // The centre plus or minus half the size gives back the original edges. For example,
        // maskLeft 10 and maskWidth 100 give centre 60 and edges 10 to 110.
        val centerX = maskLeft + maskWidth / 2
        val centerY = maskTop + maskHeight / 2

        // With the default zero mask fields, the cutout is empty and the whole view stays dimmed.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        canvas.drawRoundRect(
            centerX - maskWidth / 2,
            centerY - maskHeight / 2,
            centerX + maskWidth / 2,
            centerY + maskHeight / 2,
            cornerRadius, cornerRadius,
            clearPaint
        )
    }
}
