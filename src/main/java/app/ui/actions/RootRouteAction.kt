/*
 * Puts a route at the base or top of the Conductor backstack. The two public constructors take the
 * same arguments in different orders, and that order selects the mode. Mode 0 makes the route the
 * new root unless the top controller already carries the route's path. The other mode swaps only
 * the top controller. Both modes record the new controller's instanceId against the path in
 * routeNames before changing the backstack.
 */
package app.ui.actions

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * The mode is set only through the public constructors, so callers choose a behaviour by argument
 * order rather than by passing a number.
 */
class RootRouteAction private constructor(
  private val mode: Int,
  private val router: ConductorAppRouter,
  private val route: Route,
  private val context: RouteContext?
) : () -> Unit {

  // sets the route as the new root
  constructor(router: ConductorAppRouter, route: Route, context: RouteContext?) : this(0, router, route, context)

  // replaces the top of the backstack with the route
  constructor(route: Route, router: ConductorAppRouter, context: RouteContext?) : this(1, router, route, context)

  override fun invoke() {
    when (mode) {
      0 -> {
        // An empty backstack yields null here, which does not equal a non-null path, so setRoot
        // still runs.
        val topTag = router.conductorRouter.backstack.lastOrNull()?.tag()
        val path = (route as SparRoute).path
        // the same route is already on top, so this is a repeated request
        if (topTag != path) {
          val transaction = router.createTransaction(route, context, true)
          router.routeNames[transaction.controller.instanceId] = path
          // setRoot replaces the whole backstack with this single transaction.
          router.conductorRouter.setRoot(transaction)
        } else {
          Timber.i("Probably has been double click, ignoring 'setRoot' for path $path")
        }
      }
      else -> {
        val transaction = router.createTransaction(route, context, true)
        router.routeNames[transaction.controller.instanceId] = (route as SparRoute).path
        // Only the top entry is swapped, and the controllers below it stay in place.
        router.conductorRouter.replaceTopController(transaction)
      }
    }
  }
}
