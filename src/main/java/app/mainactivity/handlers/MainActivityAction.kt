/*
 * Runs one of several activity callbacks and reads the activity's scope, launchModel and router as
 * it goes. Case 0 builds a Maybe from WalletRx's key-expired stream filtered by a LambdaAdapter
 * predicate. Cases 1 to 3 schedule launch-model requests, case 4 opens a string deep link, and the
 * default handles a route.
 */
package app.mainactivity.handlers

import app.ui.actions.RootRouteAction
import app.ui.mapping.StateMapper
import com.galnedex.wallet.rx.WalletRx
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute

// Callbacks of MainActivity; caseIndex selects which one this instance runs.
class MainActivityAction(private val activity: MainActivity, private val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The `!!` throws NullPointerException if the activity's scope is still null.
                val scope = activity.scope!!
                val single = scope.getInstance(WalletRx::class.java).observeKeyExpired()
                MaybeFilterSingle(single, LambdaAdapter(StateMapper(14), 10))
            }
            1 -> {
                // With no launchModel nothing is scheduled. A launchModel that is not a
                // LaunchModelImpl makes the cast throw. Cases 1 and 2 behave the same.
                activity.launchModel?.let { (it as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.UpdateClientPublicKey) }
                Unit
            }
            2 -> {
                activity.launchModel?.let { (it as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.UpdateClientPublicKey) }
                Unit
            }
            3 -> {
                activity.launchModel?.let { (it as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.UpdateUserDevice) }
                Unit
            }
            4 -> {
                // p1 must be a String here, or the cast throws.
                activity.openDeeplink(p1 as String, DeeplinkSource.EXTERNAL_LINK)
                Unit
            }
            else -> {
                // A null p1 is accepted by this cast, but the `!!` below throws once a router is
                // present. With no router, the branch returns Unit and does nothing.
                val route = p1 as SparRoute?
                val router = activity.router
                // A route the router already holds is left as it is. Only a route it lacks falls
                // through to the root route action.
                if (router != null && router.hasRoute(route!!)) {
                    return Unit
                }
                activity.router?.let {
                    // The root route action runs with a fixed foreground route context.
                    RootRouteAction(it, route!!, RouteContext("FOREGROUND_APP_SCOPE")).invoke()
                }
                Unit
            }
        }
    }
}
