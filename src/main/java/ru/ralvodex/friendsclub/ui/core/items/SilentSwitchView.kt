/*
 * Renders a titled switch row for an Epoxy list and reports only user taps. The listener hangs on
 * clicks, so checked states pushed in through setChecked never reach changeListener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.SwitchItemBinding

@ModelView
class SilentSwitchView(context: Context) : FrameLayout(context) {

    /**
     * This initializer must stay above the init block. Property initializers and init run in
     * source order, and init reads binding.
     */
    val binding: SwitchItemBinding = let {
        val inflater = LayoutInflater.from(context)
        return@let SwitchItemBinding.inflate(inflater, this)
    }

    @set:CallbackProp
    var changeListener: ((Boolean) -> Unit)? = null

    @ModelProp()
    fun setChecked(isChecked: Boolean) {
        binding.switchView.isChecked = isChecked
    }

    @ModelProp
    fun setTitle(text: CharSequence?) {
        binding.switchView.text = text
    }

    @ModelProp
    fun setTitle(@StringRes textRes: Int) {
        binding.switchView.text = binding.switchView.context.resources.getString(textRes)
    }

    init {
        setBackgroundResource(R.color.shape_highlight_white)

        // The switch toggles before its click listener runs, so isChecked here is already the new
        // state the user chose.
        binding.switchView.setOnClickListener {
            changeListener?.invoke(binding.switchView.isChecked)
        }
    }
}
