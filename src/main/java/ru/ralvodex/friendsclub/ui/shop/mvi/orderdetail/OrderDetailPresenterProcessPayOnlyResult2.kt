/*
 * Performs the captured route batch navigation when called; nothing is returned for further
 * processing.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.RouteBatchAction

class OrderDetailPresenterProcessPayOnlyResult2(val action: RouteBatchAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
