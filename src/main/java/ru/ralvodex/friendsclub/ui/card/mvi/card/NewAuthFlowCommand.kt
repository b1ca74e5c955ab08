/*
 * Pushes the given route, scoped by the presenter's scope name, unless the router's current route
 * key already equals the auth confirmation path.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class NewAuthFlowCommand(private val presenter: CardPresenter, private val route: SparRoute) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        // The cast requires the presenter's router to be a ConductorAppRouter; any other router
        // throws ClassCastException here.
        val currentRoute = (router as ConductorAppRouter).currentRouteKey()
        SparRoute.KDConfirmAuth("", "")
        // Navigate only when the auth confirmation screen is not already on top
        if (currentRoute != "/kd/auth/confirm") {
            router.push(route, RouteContext(presenter.scopeName)).invoke()
        }
        return null
    }

    private val router get() = presenter.router
}
