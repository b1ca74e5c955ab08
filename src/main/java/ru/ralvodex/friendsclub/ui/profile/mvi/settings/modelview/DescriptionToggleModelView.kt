/*
 * Epoxy row with a switch whose checked state comes from the model and whose changes go to a
 * listener that the model supplies. The view registers one fixed internal listener on the switch
 * once, in init. After that it changes only where that listener forwards to. This lets setChecked
 * mute the listener while it applies model state.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.getColor
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ViewDescriptionToggleModelBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DescriptionToggleModelView(context: Context) : ConstraintLayout(context) {

    /**
     * Inflates the layout with this view as parent, and because it is declared above init, the
     * switch already exists when init attaches its listener.
     */
    private val binding = ViewDescriptionToggleModelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Target of forwarded changes; while it is null, switch changes are dropped.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // Forwards switch changes to the listener set through the model
    private val switchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    init {
        val horizontalPadding = resources.getDimensionPixelSize(ru.ralvodex.base.ui.core.R.dimen.spacing_l)
        val verticalPadding = resources.getDimensionPixelSize(ru.ralvodex.base.ui.core.R.dimen.spacing_m)

        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setBackgroundColor(getColor(context, ru.ralvodex.base.ui.core.R.color.white_native_00FFFFFF))
        binding.toggleSwitch.setOnCheckedChangeListener(switchListener)
    }

    @CallbackProp
    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    @ModelProp
    fun setChecked(isChecked: Boolean) {
        // Detaching the listener first keeps a model-driven update from being reported back as a
        // user change, and it is reattached afterwards so later taps still reach the model's
        // listener.
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.isChecked = isChecked
        binding.toggleSwitch.setOnCheckedChangeListener(switchListener)
    }
}
