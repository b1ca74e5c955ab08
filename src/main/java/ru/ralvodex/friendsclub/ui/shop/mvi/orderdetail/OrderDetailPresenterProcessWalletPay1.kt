/*
 * Pays the order with a Wallet payment method built from the wallet data's encrypted payload and
 * sign, passing a null token; emits no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class OrderDetailPresenterProcessWalletPay1(val presenter: OrderDetailPresenter, val walletPay: WalletPay) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.payOrder(PaymentMethod.Wallet(walletPay.encrypted, walletPay.sign), null)
        return null
    }
}
