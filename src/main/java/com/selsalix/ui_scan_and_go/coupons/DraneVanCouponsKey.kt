/*
 * Parcelable navigation key for the coupon screen that carries a bucket id and a saved second-step
 * state, both nullable.
 */
package com.selsalix.ui_scan_and_go.coupons

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState

@Parcelize
class DraneVanCouponsKey(
    val bucketId: Long?,
    val savedSecondStepState: SavedSecondStepState?
) : ScreenKey() {
    /**
     * A new controller is created on each call; it reads this key back through getScreenKey().
     */
    override fun createController(): Controller {
        return DraneVanCouponsController()
    }
}
