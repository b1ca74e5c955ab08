/*
 * Screen action carrying the entered coupon string and the current coupon, which may be null.
 */
package go.shoppingcart

data class CouponInput(val coupon: String, val currentCoupon: String?) : ScreenAction()
