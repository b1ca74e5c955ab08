/*
 * Bottom sheet callback that switches its held behavior to expanded whenever a half-expanded state
 * is reported, and ignores slide offsets. Register it on that same behavior, so that both refer to
 * one sheet.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.dialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(
  private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

  override fun onStateChanged(bottomSheet: View, newState: Int) {
    // Skips the half-expanded state
    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED)
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
