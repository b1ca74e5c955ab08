/*
 * Same shape as its sibling: invoking it runs the push-route action, then returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.PushRouteAction

class OrderDetailPresenterProcessBiometricCheck2(val action: PushRouteAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
