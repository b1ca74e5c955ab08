/*
 * Row view for one item. Title, count and checkbox styling are applied as soon as their props
 * arrive. The image, blur flag, checked state and listener are only stored, for
 * EvreVelItemModel_.handlePostBind to apply.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSharedItemModelBinding

/**
 * Row view for one cart item. Checked state, image URL, blur flag and listener are only stored
 * here. EvreVelItemModel_ applies them to the checkbox and image after all props are bound.
 */
@ModelView
class EvreVelItem(
    context: Context
) : ConstraintLayout(context, null, 0) {

  /**
   * Inflated directly into this layout, so the binding's views are children of the row itself.
   */
  internal val binding = ViewSharedItemModelBinding
    .inflate(LayoutInflater.from(context), this)

  /**
   * Read and attached to the checkbox in handlePostBind, not here.
   */
  internal var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
  internal var image: String? = null
  internal var checked: Boolean? = null
  internal var shouldBlurImages: Boolean = false

  init {
    // Bottom-only padding spaces each row from the next.
    setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.spacing_medium))
    setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppBackground))
  }

  @ModelProp
  fun setCheckboxBg(@DrawableRes bg: Int?) {
    // A null resource leaves the checkbox's current drawable as it is, including one left over
    // from an earlier binding of a recycled view.
    bg?.let { binding.checkbox.buttonDrawable = ContextCompat.getDrawable(context, bg) }
  }

  @ModelProp
  fun setCheckboxTint(@ColorRes tintList: Int?) {
    tintList?.let { binding.checkbox.buttonTintList = ContextCompat.getColorStateList(context, it) }
  }

  @ModelProp
  fun setChecked(isChecked: Boolean?) {
    checked = isChecked
  }

  @CallbackProp
  fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
    checkedChangeListener = listener
  }

  @ModelProp
  fun setCountWithUnit(countWithUnit: String) {
    binding.countWithUnit.text = countWithUnit
  }

  @ModelProp
  fun setImage(url: String?) {
    image = url
  }

  /**
   * The default placeholder, used until setPlaceholder receives a non-null resource.
   */
  internal var placeholder: Int = R.drawable.image_filler_rect_small

  @ModelProp
  fun setPlaceholder(@DrawableRes drawableRes: Int?) {
    // Null keeps the previous value, so on a recycled view the last non-null placeholder stays in
    // effect.
    drawableRes?.let { placeholder = it }
  }

  @ModelProp
  fun setShouldBlurImages(shouldBlurImages: Boolean) {
    this.shouldBlurImages = shouldBlurImages
  }

  @ModelProp
  fun setTitle(title: String?) {
    binding.title.text = title
  }
}
