/*
 * Asks the order model to clone the order into the cart and returns no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class OrderDetailPresenterProcessRefreshState1(val presenter: OrderDetailPresenter) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.cloneToCart()
        return null
    }
}
