/*
 * Pairs a route with an optional context whose type each router chooses.
 */
package ru.ralvodex.base.ui.mvi.core.routing

data class RouteData<RouteType : Route, RouteContextType>(
    val route: RouteType,
    val context: RouteContextType?
)
