/*
 * Calling it performs the captured ControllerActions value and returns null, so nothing further is
 * emitted.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.ControllerActions

class OrderDetailPresenterProcessShoppingCartChangeClicked1(val action: ControllerActions) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
