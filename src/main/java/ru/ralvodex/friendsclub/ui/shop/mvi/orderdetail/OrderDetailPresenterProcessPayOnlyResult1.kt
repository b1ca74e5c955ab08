/*
 * Invoking it runs the held push-route action and returns null, so no Action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.PushRouteAction

class OrderDetailPresenterProcessPayOnlyResult1(val action: PushRouteAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
