/*
 * Executes the captured route batch action once per call and hands back no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.RouteBatchAction

class OrderDetailPresenterProcessCreationAndPayResult3(val action: RouteBatchAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
