/*
 * A shimmering placeholder whose only bound property is its width in pixels, with the height
 * following its content. The model class in this package inflates its inner layout and starts the
 * shimmer.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.facebook.shimmer.ShimmerFrameLayout

@ModelView
class YantaPlaceholderModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    @ModelProp
    fun setWidth(width: Int) {
        layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
    }
}
