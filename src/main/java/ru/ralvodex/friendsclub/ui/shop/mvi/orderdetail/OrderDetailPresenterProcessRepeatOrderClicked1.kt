package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class OrderDetailPresenterProcessRepeatOrderClicked1(val presenter: OrderDetailPresenter) : Function0<Action?> {
    override operator fun invoke(): Action? {
        // Calls cancelOrder on the model; the callback itself emits no Action.
        presenter.orderDetailModel.cancelOrder()
        return null
    }
}
