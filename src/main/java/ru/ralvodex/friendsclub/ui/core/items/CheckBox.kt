/*
 * A tappable title with a check mark whose visibility is the checked state. Tapping titleBox flips
 * the mark and reports the new value to changeListener, while setCheckedSilent changes the mark
 * without calling the listener.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.CheckboxButtonBinding

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class CheckBox(context: Context) : FrameLayout(context) {

  @ModelProp
  fun setCheckedSilent(checked: Boolean) {
    binding.checkboxChecked.isVisible = checked
  }

  @ModelProp
  fun setTitle(text: CharSequence?) {
    binding.title.text = text
  }

  @ModelProp
  fun setTitle(@StringRes textRes: Int) {
    binding.title.setText(textRes)
  }

  @CallbackProp
  fun setChangeListener(listener: ((Boolean) -> Unit)?) {
    changeListener = listener
  }

  /**
   * JvmName keeps this property's setter from clashing on the JVM with setChangeListener, which
   * takes the same parameter type.
   */
  @set:JvmName("assignChangeListener")
  var changeListener: ((Boolean) -> Unit)? = null

  val binding: CheckboxButtonBinding

  init {
    inflate(context, R.layout.checkbox_button, this)
    CheckboxButtonBinding.bind(this).also {
      binding = it
    }

    setBackgroundResource(R.color.white)
    binding.titleBox.setOnClickListener {
      // The state is read from the mark's current visibility, so a value set by setCheckedSilent
      // is the one that gets toggled.
      val isChecked = !binding.checkboxChecked.isVisible
      binding.checkboxChecked.isVisible = isChecked
      changeListener?.invoke(isChecked)
    }
  }
}
