/*
 * Screen action for a coupon button click, carrying the current coupon or null.
 */
package go.shoppingcart

data class CouponButtonClicked(val currentCoupon: String?) : ScreenAction()
