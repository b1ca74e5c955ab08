package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Puts the sheet back into the collapsed state as soon as the user starts dragging it.
 */
class CollapseOnDragCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

  /**
   * Forcing STATE_COLLAPSED as soon as a drag starts keeps the sheet from being dragged elsewhere.
   */
  override fun onStateChanged(bottomSheet: View, newState: Int) {
    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
      behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  /**
   * Slide progress is not needed.
   */
  override fun onSlide(bottomSheet: View, slideOffset: Float) {}

}
