/*
 * Shows a title that comes from either text or a string resource, with optional horizontal
 * padding.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class TitleModelView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Both title setters share the default group, so a model supplies one of them.
     */
    @ModelProp(group = "default")
    fun setTitle(title: CharSequence?) {
        text = title
    }

    @ModelProp(group = "default")
    fun setTitle(@StringRes title: Int) {
        setText(title)
    }

    @ModelProp
    fun setPaddingHorizontal(@DimenRes hPaddingRes: Int?) {
        // A null resource leaves the current padding untouched. Otherwise left and right get the
        // resource size, and top and bottom are reset to 0.
        val hPadding = if (hPaddingRes != null) resources.getDimensionPixelSize(hPaddingRes) else return
        setPadding(hPadding, 0, hPadding, 0)
    }
}
