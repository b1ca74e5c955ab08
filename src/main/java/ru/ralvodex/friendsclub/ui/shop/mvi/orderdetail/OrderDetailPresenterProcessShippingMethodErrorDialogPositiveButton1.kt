/*
 * Runs the stored ControllerActions value once per call; the null return means no Action is
 * produced.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.ControllerActions

class OrderDetailPresenterProcessShippingMethodErrorDialogPositiveButton1(val action: ControllerActions) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
