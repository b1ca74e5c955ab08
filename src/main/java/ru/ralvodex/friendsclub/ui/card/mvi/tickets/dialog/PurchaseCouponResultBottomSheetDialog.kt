/*
 * Shows the result of a coupon purchase in a bottom sheet: the constructor inflates the layout,
 * fills an image, title, description and one action button from its arguments, and opens the sheet
 * fully when it appears.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.DialogPurchaseCouponResultBinding

class PurchaseCouponResultBottomSheetDialog(
  context: Activity,
  @DrawableRes imageRes: Int,
  title: String,
  description: String,
  button: Pair<CharSequence, View.OnClickListener>
) : BottomSheetDialog(context) {

  /**
   * Assigned once in init, before any view is touched, and left public so callers can reach the
   * views after construction.
   */
  val binding: DialogPurchaseCouponResultBinding

  init {
    val layoutInflater = LayoutInflater.from(context)
    binding = DialogPurchaseCouponResultBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // The title view also carries the image as its top drawable
    binding.tvDialogTitle.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
    binding.tvDialogTitle.text = title
    binding.tvDialogDescription.text = description
    binding.btnDialogAction.text = button.first
    // Nothing here dismisses the dialog on click, so closing it is up to the passed listener.
    binding.btnDialogAction.setOnClickListener(button.second)

    // Setting STATE_EXPANDED on show stops the sheet at full height instead of at its collapsed
    // peek height.
    setOnShowListener {
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  companion object {
    const val DEFAULT_OFFSET = 0
  }
}
