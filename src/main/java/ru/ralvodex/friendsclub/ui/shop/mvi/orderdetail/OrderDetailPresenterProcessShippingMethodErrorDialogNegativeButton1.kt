/*
 * Invoking it runs the held ControllerActions value and returns null, emitting no follow-up
 * Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.ControllerActions

class OrderDetailPresenterProcessShippingMethodErrorDialogNegativeButton1(val action: ControllerActions) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
