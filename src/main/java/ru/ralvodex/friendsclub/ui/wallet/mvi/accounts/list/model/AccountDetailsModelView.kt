/*
 * Provides a padded row with an icon, a text and an optional click handler as an Epoxy model view.
 * Epoxy's generated model calls the annotated setters, which rely on the binding that the init
 * block inflates during construction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewAccountDetailsModelBinding

@ModelView
class AccountDetailsModelView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(
    context, null, 0
) {
    private val binding: ViewAccountDetailsModelBinding

    @TextProp
    fun setText(text: CharSequence?) {
        binding.text.text = text
    }

    @ModelProp
    fun setIcon(@DrawableRes iconRes: Int?) {
        // A null icon clears the current image.
        if (iconRes != null) {
            binding.icon.setImageResource(iconRes)
        } else {
            binding.icon.setImageDrawable(null)
        }
    }

    /**
     * Epoxy calls this again when a recycled view is rebound, so passing null replaces any earlier
     * handler.
     */
    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        this.setOnClickListener(listener)
    }



    init {
        // Inflating with this as parent attaches the layout's views directly to this view.
        binding = ViewAccountDetailsModelBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.color.colorPrimaryDarkBackground)
        // The same space_400 size pads all four sides.
        resources.getDimensionPixelSize(R.dimen.space_400).let {
            setPadding(it, it, it, it)
        }
    }
}
