/*
 * Epoxy view whose only child is a plain divider View, coloured by setColor and sized by setHeight
 * from resource ids.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.contextColor

@ModelView
class DividerModel(context: Context) : FrameLayout(context, null, 0) {

    private val divider: View = View(context).apply {
        id = View.generateViewId()
    }

    init {
        addView(divider)
    }

    @ModelProp
    fun setColor(@ColorRes color: Int) {
        divider.setBackgroundColor(context.contextColor(color))
    }

    @ModelProp
    fun setHeight(@DimenRes heightRes: Int) {
        // Each call replaces the child's layout params with the full parent width and a height
        // taken in pixels from the dimen resource.
        divider.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(heightRes))
    }
}
