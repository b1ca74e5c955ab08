/*
 * Screen action pairing a coupon LceStateGeneric state with a CouponOperation value.
 */
package go.shoppingcart

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation

data class CouponState(val lce: LceStateGeneric<*, *>, val couponOperation: CouponOperation) : ScreenAction()
