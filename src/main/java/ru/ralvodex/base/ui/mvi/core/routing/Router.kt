package ru.ralvodex.base.ui.mvi.core.routing

import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Navigation as presenters see it. Each method returns a command that navigates when invoked.
 * The extensions below cast to ConductorAppRouter, so any other implementation throws
 * ClassCastException.
 */
interface Router<in RouteType : Route, in RouteContextType> {

    fun push(route: RouteType, context: RouteContextType? = null, force: Boolean = false): () -> Unit

    /**
     * Replaces the screen on top.
     */
    fun replace(route: RouteType, context: RouteContextType? = null): () -> Unit

    fun setRoot(route: RouteType, context: RouteContextType? = null): () -> Unit

    fun popTo(route: RouteType): () -> Unit

    fun popToRoot(): () -> Unit

    fun back(): () -> Unit

    fun hasRoute(route: RouteType): Boolean

    /**
     * Opens route on top of the current screens; those whose path passes removeWhere leave the
     * back stack, the others stay behind it.
     */
    fun navigationCommand(route: RouteType, removeWhere: (String) -> Boolean = { false }): () -> Unit
}

fun Router<*, *>.openSparRoute(route: SparRoute, context: RouteContext? = null) =
    (this as ConductorAppRouter).setRoot(route, context)

fun Router<*, *>.openRoute(route: Route) = (this as ConductorAppRouter).setRoot(route, context = null)

/**
 * Opens route the way that transition picks, instead of as the new root.
 */
fun Router<*, *>.openSparRouteWith(
    route: SparRoute,
    transition: () -> Router<Route, RouteContext>.(Route) -> () -> Unit
) = transition()(this as ConductorAppRouter, route)

/**
 * Opens route on top of the current screens, which stay behind it.
 */
fun Router<Route, RouteContext>.routeForward(route: Route) = push(route)


fun Router<*, *>.openRouteWithContext(
    route: Route,
    context: RouteContext? = null
) =
    (this as ConductorAppRouter).push(route, context, force = true)


/**
 * If the route is already on the stack it pops back to it and ignores context; otherwise it
 * pushes.
 */
fun Router<*, *>.openRouteOrFallback(
    route: Route,
    context: RouteContext? = null
) = run {
    val router = this as ConductorAppRouter
    if (router.hasRoute(route))
        router.popTo(route)
    else
        router.push(route, context, force = true)
}
