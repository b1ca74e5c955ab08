/*
 * Closed set of transitions a RouteContext can ask for.
 */
package ru.ralvodex.base.ui.mvi.core.routing

sealed class RouterTransitionType {
    object Horizontal : RouterTransitionType()
    object None : RouterTransitionType()
}
