/*
 * A settings row view from which Epoxy generates a model class. At construction it inflates its
 * layout into itself and pads all four sides equally. Epoxy binds a required phone string through
 * setPhone and a nullable hint through setHint.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewSettingsPhoneModelBinding

@ModelView
class SettingsPhoneModelView(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Passing this as the parent attaches the inflated layout directly to the FrameLayout.
     */
    @JvmField
    val binding: ViewSettingsPhoneModelBinding =
        ViewSettingsPhoneModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        updatePadding(left = padding, top = padding, right = padding, bottom = padding)
    }

    @ModelProp
    fun setPhone(phone: String) {
        binding.tvPhone.text = phone
    }

    /**
     * As a TextProp, the hint can be given to the generated model as text or as a string resource.
     */
    @TextProp
    fun setHint(hint: CharSequence?) {
        binding.tvHint.text = hint
    }
}
