/*
 * An Epoxy row view whose checkbox is inflated into this FrameLayout. Epoxy calls the @ModelProp
 * setters when it binds a row. setItemText writes straight to the checkbox, while setChecked and
 * setCheckedChangeListener only store their values in the checked and checkedChangeListener
 * fields.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewMultiSelectModelBinding

@ModelView
internal class MultipleSelectItemModelView(
  context: Context
) : FrameLayout(context, null, 0) {

  /**
   * Passing this as the parent attaches the inflated views directly to this FrameLayout.
   */
  @JvmField val binding = ViewMultiSelectModelBinding
    .inflate(LayoutInflater.from(context), this)

  @JvmField var checked: Boolean = false
  @JvmField var checkedChangeListener: KeyedCheckedChangeListener? = null

  @ModelProp
  fun setChecked(checked: Boolean) {
    this.checked = checked
  }

  @ModelProp
  fun setCheckedChangeListener(listener: KeyedCheckedChangeListener?) {
    this.checkedChangeListener = listener
  }

  @ModelProp
  fun setItemText(itemText: String) {
    binding.checkBox.text = itemText
  }

}
