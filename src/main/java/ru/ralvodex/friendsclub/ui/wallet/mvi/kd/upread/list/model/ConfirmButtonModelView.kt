/*
 * Exposes a progress button to an Epoxy list as a confirm button whose title, click listener,
 * visibility and busy state are each set through their own property.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton

@ModelView
class ConfirmButtonModelView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0
) : ProgressButton(context, attributes, defStyle) {

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setFormSendToCommit(formSendToCommit: Boolean) {
        // While the form is being sent, the button shows progress and is disabled, so taps are
        // ignored. False restores both.
        showProgress = formSendToCommit
        isEnabled = !formSendToCommit
    }

    @ModelProp
    fun setIsVisible(isVisible: Boolean) {
        // GONE is used rather than INVISIBLE, so a hidden button also gives up its space in the
        // list.
        setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        text = title
    }
}
