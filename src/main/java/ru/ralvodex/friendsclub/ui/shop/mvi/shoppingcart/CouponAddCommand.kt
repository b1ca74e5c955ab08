/*
 * Sends the coupon from a CouponAddIntent to the cart model as an AddCoupon request, and returns
 * no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class CouponAddCommand(
    private val presenter: ShoppingCartPresenter,
    private val intent: CouponAddIntent
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.AddCoupon(intent.coupon))

        return null
    }
}
