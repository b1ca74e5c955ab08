package ru.ralvodex.base.ui.mvi.core.routing

import app.ui.actions.RootRouteAction
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The extensions below cast to ConductorAppRouter, so any other implementation throws
 * ClassCastException.
 */
interface Router<RouteType : Route, RouteContextType>

fun Router<*, *>.openSparRoute(route: SparRoute) = RootRouteAction(this as ConductorAppRouter<Route>, route, null)

fun Router<*, *>.openRoute(route: Route) = (this as ConductorAppRouter<Route>).setRoot(route, context = null)


fun Router<*, *>.openRouteWithContext(
    route: Route,
    context: RouteContext? = null
) =
    (this as ConductorAppRouter<Route>).push(route, context, force = true)


/**
 * If the route is already on the stack it pops back to it and ignores context; otherwise it
 * pushes.
 */
fun Router<*, *>.openRouteOrFallback(
    route: Route,
    context: RouteContext? = null
) = run {
    @Suppress("UNCHECKED_CAST")
    val router = this as ConductorAppRouter<Route>
    if (router.hasRoute(route))
        router.popTo(route)
    else
        router.push(route, context, force = true)
}
