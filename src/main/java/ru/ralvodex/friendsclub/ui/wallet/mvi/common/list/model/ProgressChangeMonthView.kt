/*
 * Clickable text row with centred text that switches the cashback period; the list sets its title,
 * click listener and arrow direction. Each setForward call sets all four drawable sides at once,
 * so forward shows only the right arrow and clears the left one, and the reverse holds otherwise.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.content.Context
import android.view.View
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView

@ModelView
class ProgressChangeMonthView @JvmOverloads constructor(
    context: Context
): MaterialTextView(context) {

    @CallbackProp
    fun setClickListener(clickListener: View.OnClickListener?) {
        setOnClickListener(clickListener)
    }

    @ModelProp
    fun setForward(forward: Boolean) {
        if (forward) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231471, 0)
        } else setCompoundDrawablesWithIntrinsicBounds(2131231328, 0, 0, 0)
    }

    @ModelProp
    fun setTitle(title: String) {
        setText(title)
    }
}
