/*
 * Wraps a ProgressButton in a frame so an Epoxy model can set the button's text and click
 * listener.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton

@ModelView
class ProgressButtonModelView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This must be assigned before any setter runs, or the lateinit access throws.
     * ProgressButtonModelViewModel_.buildView assigns it right after inflating.
     */
    lateinit var button: ProgressButton

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    @TextProp
    fun setText(text: CharSequence?) {
        button.text = text
    }

}
