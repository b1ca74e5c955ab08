// Stands in for SpinKitView of the SpinKit library (com.github.ybq.android.spinkit), which no
// registry here serves: a loading indicator, here one spinning arc drawn in the view's colour.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.Sprite

/**
 * Spins for as long as it is shown; layouts inflate it with their own attributes.
 */
class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    private val sprite = Sprite()

    init {
        isIndeterminate = true
        indeterminateDrawable = sprite
    }

    /** The spinning drawable; start() and stop() run and halt its animation. */
    override fun getIndeterminateDrawable(): Sprite = sprite

    /** Paints the spinner in [color]. */
    fun setColor(color: Int) {
        sprite.color = color
    }
}
