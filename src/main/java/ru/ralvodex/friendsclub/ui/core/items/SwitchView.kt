/*
 * Renders a titled switch row that reports checked changes from touch or any other source to
 * changeListener, except changes pushed in by setChecked. A single listener object is kept so
 * setChecked can detach it, apply the bound state and attach the same object again.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.SwitchItemBinding

@ModelView
class SwitchView(context: Context) : FrameLayout(context) {

    private val binding: SwitchItemBinding = let {
        val inflater = LayoutInflater.from(context)
        return@let SwitchItemBinding.inflate(inflater, this)
    }

    /**
     * Reads the state from the switch rather than from the callback arguments. It looks up
     * changeListener at call time, so a listener assigned after construction still receives
     * events.
     */
    val checkedChangeListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            changeListener?.invoke(binding.switchView.isChecked)
        }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @set:CallbackProp
    var changeOverrider: ((Boolean) -> Boolean)? = null

    @set:CallbackProp
    var changeListener: ((Boolean) -> Unit)? = null

    @ModelProp()
    fun setChecked(isChecked: Boolean) {
        // Detaching first keeps a rebind from echoing the model's own value back as if the user
        // had changed it.
        binding.switchView.setOnCheckedChangeListener(null)
        binding.switchView.isChecked = isChecked
        binding.switchView.setOnCheckedChangeListener(checkedChangeListener)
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
        // The row container itself takes no focus, in touch mode or otherwise.
        isFocusable = false
        isFocusableInTouchMode = false

        binding.switchView.apply {
            setOnClickListener { }
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}
