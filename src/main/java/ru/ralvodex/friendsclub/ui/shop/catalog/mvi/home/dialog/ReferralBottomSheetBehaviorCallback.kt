/*
 * Reacts only to state changes and ignores slide offsets. ReferralBottomSheetDialog attaches it
 * each time it is shown, so a sheet never rests half-expanded there.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

// Skips the half-expanded state and expands the sheet fully.
class ReferralBottomSheetBehaviorCallback(private val behavior: BottomSheetBehavior<*>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
