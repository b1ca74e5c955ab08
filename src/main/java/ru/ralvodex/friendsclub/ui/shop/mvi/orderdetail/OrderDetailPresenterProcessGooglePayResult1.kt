/*
 * Pays the order through the model with the Google Pay method and the token taken from the held
 * result.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class OrderDetailPresenterProcessGooglePayResult1(val presenter: OrderDetailPresenter, val googlePay: PaymentMethod.GooglePay, val result: OrderDetailScreen.GooglePayResult) : Function0<Action?> {
    override operator fun invoke(): Action? {
        // A result other than Success throws ClassCastException here.
        presenter.orderDetailModel.payOrder(googlePay, (result as OrderDetailScreen.GooglePayResult.Success).token)
        return null
    }
}
