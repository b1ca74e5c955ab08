package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

// Puts the sheet back to expanded as soon as the user starts dragging it.
class AdsBottomSheetBehaviorCallback(private val behavior: BottomSheetBehavior<*>) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Any drag immediately sets the state back to expanded, so the sheet cannot be pulled down
        // to collapse or hide it.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
