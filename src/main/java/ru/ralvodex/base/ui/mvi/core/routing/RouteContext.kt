/*
 * Optional settings that travel with a route: a parent scope name and a transition, Horizontal by
 * default.
 */
package ru.ralvodex.base.ui.mvi.core.routing

data class RouteContext(
    val parentScopeName: String?,
    val transitionType: RouterTransitionType = RouterTransitionType.Horizontal
)
