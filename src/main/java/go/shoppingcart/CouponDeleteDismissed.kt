/*
 * Stateless screen action for dismissing the coupon delete request.
 */
package go.shoppingcart

object CouponDeleteDismissed : ScreenAction()
