/*
 * Adds a blank row whose height is chosen per model from a dimension resource.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class SpacingModelView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @ModelProp(group = "default")
    fun setSpacingRes(@DimenRes sizeRes: Int) {
        val size = resources.getDimensionPixelSize(sizeRes)
        // Replaces the automatic layout params with full width and the resource height in pixels.
        // For example, a 16dp dimension on a density-2 screen gives 32.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
    }
}
