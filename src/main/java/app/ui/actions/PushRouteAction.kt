/*
 * Pushes a route onto the Conductor backstack after building its transaction and recording the new
 * controller's instanceId against the route path in routeNames.
 */
package app.ui.actions

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PushRouteAction(
  private val route: Route,
  private val router: ConductorAppRouter,
  private val context: RouteContext?,
  private val replace: Boolean
) : () -> Unit {

  override fun invoke() {
    val transaction = router.createTransaction(route, context, replace)
    // The path is stored before the push, so the name entry already exists once the controller
    // enters the backstack.
    router.routeNames[transaction.controller.instanceId] = (route as SparRoute).path
    router.conductorRouter.pushController(transaction)
  }
}
