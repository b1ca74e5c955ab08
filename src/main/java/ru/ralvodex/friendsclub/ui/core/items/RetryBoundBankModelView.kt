/*
 * Epoxy row with a message and a button, on the settings background tinted red and with inner card
 * padding on every side. Taps are handled on the row as a whole.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewRetryBoundBankModelBinding

@SuppressLint("SetTextI18n")
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RetryBoundBankModelView(context: Context) : ConstraintLayout(context, null, 0) {
    val binding: ViewRetryBoundBankModelBinding

    init {
        val layoutInflate = LayoutInflater.from(context)
        binding = ViewRetryBoundBankModelBinding.inflate(layoutInflate, this)
        setBackgroundResource(R.drawable.settings_view_background)
        // Every state of the background drawable gets the same red tint.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red))
        resources.getDimensionPixelSize(R.dimen.cardInnerPadding).let { margin ->
            setPadding(margin, margin, margin, margin)
        }
    }

    @TextProp
    fun setText(text: CharSequence?) {
        binding.text.text = text
    }

    @TextProp
    fun setButtonText(text: CharSequence?) {
        binding.button.text = text
    }
    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // The listener goes on the whole row; binding.button gets no listener of its own here.
        setOnClickListener(listener)
    }

}
