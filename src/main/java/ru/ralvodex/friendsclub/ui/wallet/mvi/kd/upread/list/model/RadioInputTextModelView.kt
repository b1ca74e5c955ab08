/*
 * A radio button whose checked state can be set from a model without calling the user's listener
 * back. setCheckedChangeListener only stores the listener, and setButtonChecked attaches it, so
 * the listener must be set before the checked state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.widget.CompoundButton
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.radiobutton.MaterialRadioButton

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class RadioInputTextModelView(context: Context) : MaterialRadioButton(context) {

    var listener: CompoundButton.OnCheckedChangeListener? = null

    @ModelProp
    fun setButtonChecked(isChecked: Boolean) {
        setOnCheckedChangeListener(null)
        this.isChecked = isChecked
        setOnCheckedChangeListener(listener)
    }

    @ModelProp
    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
    }

    @ModelProp
    fun setContent(text: String) {
        this.setText(text)
    }
}
