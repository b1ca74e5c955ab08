/*
 * Invokes the held route batch action and returns null, so the caller gets no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.RouteBatchAction

class OrderDetailPresenterProcessSbpPayResult1(val action: RouteBatchAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
