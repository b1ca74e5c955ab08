/*
 * Draws a filled round bullet of a set radius and colour in a paragraph's leading margin. The
 * margin leaves room for the bullet's diameter plus a gap before the text.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class BulletSpanWithRadius constructor(val radius: Int, val gapWidth: Int, val color: Int) : LeadingMarginSpan {

    /**
     * With radius 4 and gapWidth 8, the first line gets 2*4+8-4 = 12 pixels and every later line
     * gets 16.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        // The first line's margin is one radius narrower.
        return 2 * radius + gapWidth - if (first) radius else 0
    }

    override fun drawLeadingMargin(canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int,
                                   baseline: Int, bottom: Int, text: CharSequence, start: Int,
                                   end: Int, first: Boolean, layout: Layout) {
        // The bullet is drawn only on the line where this span starts, so wrapped lines keep the
        // indent but show no bullet. The cast throws if the text is not Spanned.
        if ((text as Spanned).getSpanStart(this) == start) {
            // The Paint is shared with text drawing, so its style and colour are saved here and
            // restored after the circle is drawn.
            val oldStyle = paint.style
            val oldColor = paint.color
            paint.color = color
            paint.style = Paint.Style.FILL
            // The bullet is centred vertically between the line's top and bottom.
            val yPosition = (top + bottom) / 2f

            // The bullet is offset from the margin edge in the paragraph's direction.
            val xPosition = x + dir * (radius + 1)

            canvas.drawCircle(xPosition.toFloat(), yPosition, radius.toFloat(), paint)
            paint.color = oldColor
            paint.style = oldStyle
        }
    }
}
