/*
 * Parcelable screen key holding a coupon id; it builds a new CouponController each time.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class CouponKey(val id: String) : ScreenKey() {

    override fun createController(): Controller =
        CouponController()
}
