/*
 * Horizontal settings row on a white background with an optional icon, a title and a switch. The
 * checked state and the listener are kept apart. setChecked detaches the listener while it changes
 * the switch, so a state pushed from the model is not reported back as a user toggle. It then
 * reattaches the listener kept in checkedChangeListener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class SettingsToggleModelView(context: Context) : LinearLayout(context, null, 0) {

    val titleView: MaterialTextView
    val switchView: SwitchMaterial
    val iconView: AppCompatImageView
    /**
     * setChecked needs this to restore the listener after its silent update.
     * setCheckedChangeListener must store it as well as attach it.
     */
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        val view = inflate(context, R.layout.view_settings_toggle_model_view, this)

        titleView = view.findViewById(R.id.text)!!
        switchView = view.findViewById(R.id.toggle)!!
        iconView = view.findViewById(R.id.icon)!!
        // Keeps the title at least the default card item height and centres it vertically on the
        // start side.
        titleView.minHeight = resources.getDimensionPixelSize(R.dimen.card_item_default_height)
        titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        context.resources.getDimensionPixelSize(R.dimen.cardMargins).let {
            setPadding(it, it, it, it)
        }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    @ModelProp
    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    @ModelProp
    fun setTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    @CallbackProp
    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
        switchView.setOnCheckedChangeListener(listener)
    }

    @ModelProp
    fun setChecked(checked: Boolean) {
        // Reading the stored field means this works whichever of setChecked and
        // setCheckedChangeListener Epoxy applies first.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = checked
        switchView.setOnCheckedChangeListener(checkedChangeListener)
    }

    @ModelProp
    fun setIconRes(@DrawableRes iconRes: Int?) {
        // A null id hides the icon and leaves its old image in place. An id of 0 is not null, so
        // it keeps the view visible with no image.
        iconView.isGone = iconRes == null
        iconRes?.let { iconView.setImageResource(it) }
    }
}
