/*
 * A full-width empty view used as vertical spacing in a list; its height comes from a dimension
 * resource, and it can pass touches to an optional listener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BlankSpaceModelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    @ModelProp
    fun setHeightResId(@DimenRes dimenRes: Int) {
        // Replaces the layout params outright with plain ViewGroup params, so margins set earlier
        // are dropped; the dimension is rounded to whole pixels.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(dimenRes)
        )
    }

    @CallbackProp
    fun setTouchListener(onTouchListener: OnTouchListener?) {
        setOnTouchListener(onTouchListener)
    }
}
