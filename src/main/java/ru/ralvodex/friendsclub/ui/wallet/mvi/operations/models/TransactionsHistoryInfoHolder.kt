/*
 * Shows a vertically stacked, centered block with a title that can carry a top icon, a description
 * and a button, as an Epoxy model view. Each annotated setter writes its prop straight into the
 * inflated binding, so the props can be bound in any order and none depends on another.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewTransactionsHistoryInfoBinding

@ModelView
class TransactionsHistoryInfoHolder(
  context: Context
) : LinearLayout(context, null, 0) {

  /**
   * Passing this as the parent attaches the inflated children directly into this LinearLayout.
   */
  private val binding = ViewTransactionsHistoryInfoBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER
  }

  @TextProp
  fun setButtonText(buttonText: CharSequence?) {
    binding.button.text = buttonText
  }

  @CallbackProp
  fun setClickListener(clickListener: OnClickListener?) {
    // A null listener removes any listener set on a previous bind.
    binding.button.setOnClickListener(clickListener)
  }

  @TextProp
  fun setDescription(description: CharSequence?) {
    binding.description.text = description
  }

  @ModelProp
  fun setDrawableTop(drawableRes: Int?) {
    // A null resource clears the title's top drawable.
    val topDrawable = drawableRes?.let { ContextCompat.getDrawable(context, it) }
    // Only the top slot is filled, so any start, end or bottom drawable is cleared on every bind.
    binding.title.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null)
  }

  @TextProp
  fun setTitle(title: CharSequence?) {
    binding.title.text = title
  }
}
