package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class OrderDetailPresenterProcessRepeatOrderClicked1(val presenter: OrderDetailPresenter) : Function0<Action?> {
    override operator fun invoke(): Action? {
        // Copies the order into the cart again; the callback itself emits no Action.
        presenter.orderDetailModel.cloneToCart()
        return null
    }
}
