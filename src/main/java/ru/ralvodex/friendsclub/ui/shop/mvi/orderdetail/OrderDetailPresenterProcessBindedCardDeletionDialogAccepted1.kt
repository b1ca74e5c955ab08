/*
 * Asks the order model to unbind the card named by the event's bindingId, then returns no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

class OrderDetailPresenterProcessBindedCardDeletionDialogAccepted1(val presenter: OrderDetailPresenter, val event: BindedCardDeletionDialogAccepted) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.unbindCard(event.bindingId)
        return null
    }
}
