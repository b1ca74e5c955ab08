package app.ui.actions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The mode decides how first, second and third are cast. A mode paired with the wrong argument
 * types throws ClassCastException.
 */
class RouteBatchAction private constructor(
  private val mode: Int,
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
) : () -> Any? {

  constructor(first: Any?, second: Any?, third: Any?, mode: Int) : this(mode, first, second, third)

  // same as above, with the first two arguments given in reverse order
  constructor(second: Any?, first: Any?, third: Any?, mode: Int, reversed: Boolean) :
    this(mode, first, second, third)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (mode) {
    0 -> {
      val routeBatch = first as List<RouteData<*, RouteContext>>
      val router = second as ConductorAppRouter
      val popToLastPathWhere = third as (String) -> Boolean
      val newRoutes = mutableMapOf<String, String>()
      val transactions = routeBatch.mapTo(mutableListOf()) { routeData ->
        val transaction = router.createTransaction(routeData.route, routeData.context, true)
        newRoutes[transaction.controller.instanceId] = (routeData.route as SparRoute).path
        transaction
      }

      val routerBackstack = router.conductorRouter.backstack
      //search for last transaction with path which specified through extra arg
      val backstackToPush = routerBackstack.dropLastWhile { !popToLastPathWhere(it.tag()!!) }
      //concatenate (backstackToPush + transactions) - setBackstack replaces the current backstack
      // with [backstackToPush] followed by [transactions]
      val backstackToPushWithNewTransactions = backstackToPush + transactions
      //pre-fill route table with the new transactions
      router.routeNames.putAll(newRoutes)
      //replace backstack
      router.conductorRouter.setBackstack(
        backstackToPushWithNewTransactions,
        transactions.last().pushChangeHandler()
      )
      Unit
    }
    1 -> {
      val router = second as ConductorAppRouter
      val route = first as SparRoute
      val popToLastPathWhere = third as (String) -> Boolean
      //create single transaction to push
      val transaction = router.createTransaction(route, null, true)

      val routerBackstack = router.conductorRouter.backstack
      //search for last transaction with path which specified through extra arg
      val backstackToPush = routerBackstack.dropLastWhile { !popToLastPathWhere(it.tag()!!) }
      //concatenate (backstackToPush + transaction) - setBackstack replaces the current backstack
      // with [backstackToPush] followed by [transaction]
      val backstackToPushWithNewTransaction = backstackToPush + transaction
      //pre-fill route table with the new transaction
      router.routeNames[transaction.controller.instanceId] = route.path
      //replace backstack
      router.conductorRouter.setBackstack(backstackToPushWithNewTransaction, transaction.pushChangeHandler())
      Unit
    }
    2 -> {
      val permissions = first as Array<String>
      val onChecked = second as () -> Any?
      val controller = third as Controller
      for (permission in permissions) {
        // This throws if the controller has no activity attached.
        controller.activity!!.shouldShowRequestPermissionRationale(permission)
      }
      // The callback runs once, after the loop, whatever the calls inside the loop returned.
      onChecked()
      Unit
    }
    else -> {
      val presenter = first as CardPresenter
      val route = second as SparRoute
      val biometricCase = third as BiometricCase
      // The route is emitted before the biometric case.
      presenter.biometricRouteRelay.accept(route)
      presenter.biometricOpenRelay.accept(Pair(biometricCase, RouteContext(presenter.scopeName)))
      Unit
    }
  }
}
