/*
 * Builds a network coupon model from the coupon's code each time it is called.
 */
package app.shoppingcart.mapping

import java.util.concurrent.Callable
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon

/**
 * Converts a coupon into its network model when called.
 */
class CouponToNmCallable(val coupon: Coupon, val caseIndex: Int): Callable<Any?>
{
    /**
     * Both branches build the same CouponNM, so caseIndex has no effect on the result, and each
     * call creates a new instance.
     */
    override fun call(): Any? = when (caseIndex)
    {
        0 -> CouponNM(coupon.code)


        else -> {
            CouponNM(coupon.code)
        }

    }
}
