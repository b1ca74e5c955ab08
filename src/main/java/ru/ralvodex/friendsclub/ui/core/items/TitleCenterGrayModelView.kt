/*
 * Shows one centred line of gray footnote text in a list. This class only sets the text, while
 * size, gravity and font are applied where its model builds the view.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textview.MaterialTextView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TitleCenterGrayModelView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    @TextProp
    fun setTitle(title: CharSequence?) {
        setText(title)
    }
}
