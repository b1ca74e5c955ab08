package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Returns the sheet to the collapsed state as soon as the user starts dragging it.
internal class BottomSheetCollapseCallback(private val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // nothing to do
    }

    /**
     * Any drag that starts is answered by setting COLLAPSED, so the sheet goes back to its peek
     * height.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
