/*
 * Pays the order with the chosen payment method and a null token, unlike the Google Pay path that
 * passes one; emits no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class OrderDetailPresenterProcessPayClicked2(val presenter: OrderDetailPresenter, val paymentMethod: PaymentMethod) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.payOrder(paymentMethod, null)
        return null
    }
}
