/*
 * Callback that runs a stored pop-to-root navigation action and emits no follow-up Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.PopToRootAction

class OrderDetailPresenterProcessBack1(val action: PopToRootAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
