/*
 * Epoxy model view that wraps a single button: the text prop and an optional click callback are
 * each forwarded straight to that button.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp

import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewAllOperationsModelBinding

@ModelView
class ProgressButtonFadedModelView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 2130969638) { // default style attribute

    /**
     * Inflated into this frame; the button's text and listener are set only through it.
     */
    val binding = ViewAllOperationsModelBinding.inflate(LayoutInflater.from(context), this)

    @TextProp
    fun setText(text: CharSequence?) {
        binding.allOperationsButton.text = text
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        binding.allOperationsButton.setOnClickListener(listener)
    }
}
