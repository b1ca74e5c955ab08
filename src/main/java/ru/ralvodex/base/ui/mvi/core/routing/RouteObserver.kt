package ru.ralvodex.base.ui.mvi.core.routing

/**
 * Told by ConductorAppRouter whenever the screen on top changes.
 */
interface RouteObserver {
    /**
     * Paths of the routes shown before and after the change; null where there is no screen or it
     * was not opened through the router.
     */
    fun onRouteChanged(fromPath: String?, toPath: String?) {}
}
