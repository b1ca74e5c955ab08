/*
 * Runs the held route batch action when invoked; the null result means no Action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.RouteBatchAction

class OrderDetailPresenterProcessCreationAndPayResult1(val action: RouteBatchAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
