/*
 * Displays a clickable, focusable row with a title and a content text, padded, with a touch
 * foreground drawable. The clear-button visibility and the item and clear-button click listeners
 * are held in fields that Epoxy sets as props.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewFilterTextModelBinding

@SuppressLint("ViewConstructor")
@ModelView
internal class FilterTextModelView(
  context: Context
) : ConstraintLayout(context, null, 0) {

  @JvmField val binding = ViewFilterTextModelBinding.inflate(LayoutInflater.from(context), this)

  init {
    val paddingVertical = context.resources.getDimension(R.dimen.space_8).toInt()

    val endPadding = context.resources.getDimension(R.dimen.space_16).toInt()
    val startPadding = context.resources.getDimension(R.dimen.space_12).toInt()

    setPadding(
      startPadding,
      paddingVertical,
      endPadding,
      paddingVertical
    )

    // The view is made clickable and focusable so that the foreground drawable can react to
    // pressed and focused states.
    isClickable = true
    isFocusable = true

    foreground = ContextCompat.getDrawable(context, R.drawable.touchable_background)
  }

  @JvmField var clearButtonVisible: Boolean = false

  /**
   * Callback props are nullable so that Epoxy can clear them when the view is unbound.
   */
  @set:CallbackProp
  var clearButtonClickListener: OnClickListener? = null

  @set:CallbackProp
  var itemClickListener: OnClickListener? = null

  @ModelProp
  fun setClearButtonVisible(isVisible: Boolean) {
    clearButtonVisible = isVisible
  }

  @ModelProp
  fun setContent(content: String) {
    binding.name.text = content
  }

  @ModelProp
  fun setTitle(title: String) {
    binding.title.text = title
  }
}
