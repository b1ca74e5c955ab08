/*
 * An Epoxy spacer view with the same code as BlankSpaceModelView: a plain View whose only property
 * is its height.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView
internal class BlankSpaceSecondaryModelView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    @ModelProp
    fun setHeightResId(@DimenRes heightPxRes: Int) {
        // Width matches the parent, and height is the dimension resource in whole pixels. This
        // replaces any layout params the parent assigned.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(heightPxRes)
        )
    }

}
