/*
 * A horizontal payment-method row for Epoxy with an icon, a name, a check mark, and a trash button
 * that has its own progress spinner. Model props set the content, the enabled look and the loading
 * placeholder. updateIconVisibility and setTrashLoading are called directly on the view outside
 * binding. updateIconVisibility reads the placeholder visibility that setLoading writes, so the
 * order of these calls matters.
 */
package go.ordering.list.model

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationPaymentMethodBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OrderCreationPaymentMethodModel (
  context: Context
) : LinearLayoutCompat(context, null, 0){

  /**
   * Public so code outside the class can reach the child views.
   */
  val binding = ViewOrderCreationPaymentMethodBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = HORIZONTAL
  }

  @ModelProp
  fun setIconRes(iconRes: Int) {
    binding.itemPaymentMethodIcon.setImageResource(iconRes)
  }

  @ModelProp
  fun setName(name: String?) {
    binding.itemPaymentMethodName.text = name
  }

  /**
   * A disabled method gets grayscale40 text and a half-transparent icon at saturation 0. An
   * enabled one gets primary80 text, saturation 1, which leaves colours as they are, and alpha 1.
   */
  @ModelProp
  fun setMethodEnabled(enabled: Boolean) {
    binding.itemPaymentMethodName.setTextColor(
      ContextCompat.getColor(
        context,
        if (enabled) R.color.primary80 else R.color.grayscale40
      )
    )

    val matrix = ColorMatrix()
      .apply { setSaturation(if (enabled) 1f else 0f) }
    binding.itemPaymentMethodIcon.colorFilter = ColorMatrixColorFilter(matrix)
    binding.itemPaymentMethodIcon.alpha = if (enabled) 1f else 0.5f
  }

  /**
   * Loading hides the icon and the name and shows the placeholder; the check mark and the trash
   * controls keep their state.
   */
  @ModelProp
  fun setLoading(isLoading: Boolean) {
    binding.itemPaymentMethodIcon.visibility = if(!isLoading) VISIBLE else GONE
    binding.itemPaymentMethodName.visibility = if(!isLoading) VISIBLE else GONE
    binding.placeholder.visibility = if(isLoading) VISIBLE else GONE
  }

  @ModelProp
  fun setCheckedLayout(isChecked: Boolean) {
    val iconRes = if (isChecked) R.drawable.ic_done else R.drawable.ic_done_disabled
    binding.itemPaymentMethodCheckIcon.setImageResource(iconRes)
  }

  /**
   * The KeyedClickListener handles taps on the trash button only, while setClickListener covers
   * the whole row.
   */
  @ModelProp
  fun setRemoveListener(clickListener: KeyedClickListener?) {
    binding.itemPaymentMethodTrashBtn.setOnClickListener(clickListener)
  }

  @ModelProp
  fun setClickListener(clickListener: KeyedClickListener?) {
    this.setOnClickListener(clickListener)
  }

  /**
   * Call this after setLoading: a later setLoading(false) makes the icon visible whatever was
   * passed here.
   */
  fun updateIconVisibility(visible: Boolean) {
    // The icon stays hidden while the loading placeholder is shown.
    if(binding.placeholder.visibility == VISIBLE) {
      binding.itemPaymentMethodIcon.visibility = View.GONE
    } else {
      binding.itemPaymentMethodIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }
  }

  /**
   * Exactly one of the trash button and its progress spinner is visible at a time.
   */
  fun setTrashLoading(isLoading: Boolean) {
    binding.itemPaymentMethodTrashProgress.visibility = if(isLoading) VISIBLE else GONE
    binding.itemPaymentMethodTrashBtn.visibility = if(!isLoading) VISIBLE else GONE
  }
}
