/*
 * Action reporting a coupon operation together with its loading state. Two instances are equal
 * only when both lce and couponOperation match, and the hash combines both fields.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation

class CouponState(val lce: LceStateGeneric<*, *>,
                  val couponOperation: CouponOperation) : Action() {
    override fun toString(): String = "CouponState(lce=$lce, couponOperation=$couponOperation)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponState) return false

        if (lce != other.lce) return false
        if (couponOperation != other.couponOperation) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the usual 31 multiplier, e.g. hashes 2 and 5 give 31*2+5
        // = 67.
        var result = lce.hashCode()
        result = 31 * result + couponOperation.hashCode()
        return result
    }
}
