/*
 * Stateless screen action for accepting the coupon delete request.
 */
package go.shoppingcart

object CouponDeleteAccept : ScreenAction()
