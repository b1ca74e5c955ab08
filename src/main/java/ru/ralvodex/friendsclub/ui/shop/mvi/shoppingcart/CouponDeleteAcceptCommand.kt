/*
 * Confirms removal of one coupon by sending the code captured at construction to the cart model as
 * a DeleteCoupon request, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class CouponDeleteAcceptCommand(
    private val presenter: ShoppingCartPresenter,
    private val couponCode: String
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.DeleteCoupon(couponCode))

        return null
    }
}
