/*
 * Bottom-sheet callback that sets the sheet back to collapsed whenever it enters the dragging
 * state, so a user drag returns it to collapsed. Slide offsets are ignored.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SpecialOffersCategoriesFilterBottomSheetBehaviorCallback(
  private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    when (newState) {
      BottomSheetBehavior.STATE_DRAGGING -> {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
      }
    }
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
  }
}
