/*
 * Shows the repeat-order button as an Epoxy list item, passing the click listener, enabled flag
 * and progress flag from the generated model straight to the one button in the inflated layout.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderRepeatModelBinding

@ModelView
internal class OrderRepeatModelView(context: Context) : FrameLayout(context, null, 0) {

    private val orderRepeatBinding: ViewOrderRepeatModelBinding

    init {
        orderRepeatBinding = ViewOrderRepeatModelBinding.inflate(LayoutInflater.from(context), this)
    }

    @ModelProp
    fun setButtonClickListener(listener: KeyedClickListener?) {
        // The listener goes on the button, not on this FrameLayout, so only taps on the button
        // reach it, and null removes it.
        orderRepeatBinding.button.setOnClickListener(listener)
    }

    @ModelProp
    fun setButtonEnabled(isEnabled: Boolean) {
        orderRepeatBinding.button.setEnabled(isEnabled)
    }

    @ModelProp
    fun setShowProgress(showProgress: Boolean) {
        orderRepeatBinding.button.showProgress = showProgress
    }
}
