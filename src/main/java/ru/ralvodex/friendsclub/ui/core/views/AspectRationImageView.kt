/*
 * An image view whose height is its measured width times a ratio read from the
 * AspectRationImageView styleable, 0.495 by default.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt
import ru.ralvodex.friendsclub.ui.core.R

class AspectRationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs, 0) {
    private var aspectRatio = 0.495f

    init {
        val style = context.obtainStyledAttributes(attrs, R.styleable.AspectRationImageView)
        // index 0: height to width ratio
        aspectRatio = style.getFloat(0, aspectRatio)
        style.recycle()
    }

    /**
     * Width comes from the normal measure pass and the height is replaced. With width 400 and the
     * default ratio, the height is 400 × 0.495 = 198 px. A fixed height from the parent is
     * overridden.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        setMeasuredDimension(width, (width * aspectRatio).roundToInt())
    }
}
