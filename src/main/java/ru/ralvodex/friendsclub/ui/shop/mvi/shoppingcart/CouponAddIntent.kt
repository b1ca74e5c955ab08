/*
 * Action carrying coupon text. Equality is case-sensitive string equality on that text, and the
 * hash is the string's.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

class CouponAddIntent(val coupon: String) : Action() {
    override fun toString(): String = "CouponAddIntent(coupon=$coupon)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponAddIntent) return false

        if (coupon != other.coupon) return false

        return true
    }

    override fun hashCode(): Int {
        return coupon.hashCode()
    }

}
