/*
 * Bottom-sheet callback bound to one behavior that ignores slide progress and reacts only to
 * settled states, pushing the sheet to fully expanded whenever it stops half-expanded.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.backdrop

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(val behavior: BottomSheetBehavior<*>) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Skip the half-expanded state and expand fully instead
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
