/*
 * Sends the rating: evaluates the order whose id comes from the held status, using the evaluation
 * carried by the click event; emits no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

class OrderDetailPresenterProcessSendRatingClicked1(val presenter: OrderDetailPresenter, val status: OrderComponentUi.Status, val event: SendRatingClicked) : Function0<Action?> {
    override operator fun invoke(): Action? {
        presenter.orderDetailModel.evaluateOrder(status.orderId, event.orderEvaluation)
        return null
    }
}
