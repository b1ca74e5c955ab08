/*
 * Asks the presenter's order model to fetch payment methods; the callback itself returns no
 * Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class OrderDetailPresenterProcessCancelDialogPositiveButton1(val presenter: OrderDetailPresenter) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.fetchPaymentMethods()
        return null
    }
}
