/*
 * Runs the stored route batch action to open the cart screen flow; returns no Action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import app.ui.actions.RouteBatchAction

class OrderDetailPresenterProcessOpenShoppingCartScreen1(val action: RouteBatchAction) : Function0<Action?> {
    override operator fun invoke(): Action? {
        action()
        return null
    }
}
