/*
 * A list row wrapping a radio button, whose label, checked flag, listener and button drawable
 * Epoxy sets through the @ModelProp setters.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSingleSelectModelBinding

@ModelView
internal class SingleSelectModelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    @JvmField val binding: ViewSingleSelectModelBinding
    @JvmField var itemChecked: Boolean = false
    @JvmField var checkedChangeListener: KeyedCheckedChangeListener? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // and bind(this) then looks them up there.
        LayoutInflater.from(context).inflate(R.layout.view_single_select_model, this, true)
        binding = ViewSingleSelectModelBinding.bind(this)
    }

    @ModelProp
    fun setItemText(itemText: String) {
        binding.radioButton.text = itemText
    }

    @ModelProp
    fun setItemChecked(isChecked: Boolean) {
        itemChecked = isChecked
    }

    @ModelProp
    fun setCheckedChangeListener(checkedChangeListener: KeyedCheckedChangeListener?) {
        this.checkedChangeListener = checkedChangeListener
    }

    @ModelProp
    fun setIsSparOnline(isSparOnline: Boolean) {
        // When false, the radio button's button drawable becomes rb_custom_checkbox; when true,
        // the current drawable is left unchanged.
        if (!isSparOnline) {
            binding.radioButton.setButtonDrawable(R.drawable.rb_custom_checkbox)
        }
    }
}
