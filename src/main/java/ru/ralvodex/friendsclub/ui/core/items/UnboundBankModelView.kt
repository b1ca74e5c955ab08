/*
 * An Epoxy item view that inflates its layout into itself with uniform padding and a selectable
 * background, then lets Epoxy props set the label text, or the text from a string resource, and
 * its color.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewBindAccountUnboundModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat

@ModelView
class UnboundBankModelView @JvmOverloads constructor(
    context: Context,
) : ConstraintLayout(context, null, 0) {

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: ViewBindAccountUnboundModelBinding =
        ViewBindAccountUnboundModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.normal_padding)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.button_white_selector)
    }

    @TextProp
    fun setText(text: CharSequence?) {
        binding.text.text = text
    }

    @ModelProp
    fun setTextColor(@ColorRes textColorRes: Int?) {
        // A null color leaves whatever color the TextView already has.
        if (textColorRes != null) {
            binding.text.setTextColor(context.getColorCompat(textColorRes))
        }
    }

    @ModelProp
    fun setTextResId(@StringRes textResId: Int?) {
        // A null resource id clears the text; this setter and setText write the same TextView, so
        // whichever Epoxy applies last decides the text.
        binding.text.text = textResId?.let { context.resources.getString(it) }
    }
}
