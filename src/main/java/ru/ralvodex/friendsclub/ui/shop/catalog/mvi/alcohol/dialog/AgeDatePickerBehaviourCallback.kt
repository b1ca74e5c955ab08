/*
 * Whenever the watched bottom sheet settles half expanded, this callback pushes it to fully
 * expanded; slide events are ignored.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AgeDatePickerBehaviourCallback(
    private val behavior: BottomSheetBehavior<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Setting the state here brings a later callback with STATE_EXPANDED, which fails this
        // check, so the sheet does not loop.
        if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
