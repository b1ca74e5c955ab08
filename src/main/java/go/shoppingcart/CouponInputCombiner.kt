/*
 * Pairs typed coupon text with the cart's current coupon code in a CouponInput, then casts it to R
 * without a check.
 */
package go.shoppingcart

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class CouponInputCombiner<T1, T2, R : Any>
    : BiFunction<String, ShoppingCart, R> {

    override fun apply(
        couponText: String,
        shoppingCart: ShoppingCart
    ): R {
        // The code is null when the cart's coupon list is null or empty; only the first coupon is
        // read.
        return CouponInput(couponText, shoppingCart.coupons?.firstOrNull()?.code) as R
    }
}
