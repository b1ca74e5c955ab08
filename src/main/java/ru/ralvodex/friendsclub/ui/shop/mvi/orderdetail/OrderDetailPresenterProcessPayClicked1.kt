/*
 * Handles a pay click; presenter.router must be a ConductorAppRouter, or the cast throws
 * ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import kotlin.Unit
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class OrderDetailPresenterProcessPayClicked1(val presenter: OrderDetailPresenter) : Function0<Action?> {
    override operator fun invoke(): Action? {
        // Opens the shopping cart detail screen, then signals the relay
        (presenter.router as ConductorAppRouter).push(SparRoute.ShoppingCartDetail, null, false)()
        // Subscribers of payRelay get this signal only after the push has already run.
        presenter.payRelay.accept(Unit)
        return null
    }
}
