// Stands in for Sprite of the SpinKit library (com.github.ybq.android.spinkit.sprite), which no
// registry here serves: the animated drawable a SpinKitView shows, here one rotating arc.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A three-quarter arc that turns once a second while started.
 */
class Sprite : Drawable(), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val arc = RectF()
    private var angle = 0f
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidateSelf()
        }
    }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    /**
     * Draws one fixed three-quarter arc turned by the animator's angle, whereas SpinKit's Sprite
     * is abstract and leaves the drawn shape to its style subclasses.
     */
    override fun draw(canvas: Canvas) {
        val b = bounds
        val stroke = minOf(b.width(), b.height()) / 10f
        paint.strokeWidth = stroke
        arc.set(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke)
        canvas.drawArc(arc, angle, 270f, false, paint)
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
