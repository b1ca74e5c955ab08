package ru.ralvodex.friendsclub.domain.wallet.interceptor

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

open class BaseInterceptor @Inject constructor(
    protected val appSchedulers: AppSchedulers,
    protected val walletModel: WalletModel,
    protected val deeplinksModel: DeeplinksModel,
    protected val router: Router<Route, RouteContext>
) {
    /**
     * Leaves state unchanged on the barcode screen reached from tabs, or in the new auth flow. On
     * tabs it resets the wallet in place. Anywhere else it also pops to root and opens wallet_fc.
     */
    fun logoutIfUnauthorized() {
        // Throws ClassCastException unless the injected router is a ConductorAppRouter.
        val appRouter =router as ConductorAppRouter
        // && binds tighter than ||, so the new-auth-flow check ignores the previous route.
        // Transactions are tagged with their route path, so the two topmost tags are the current
        // and the previous route.
        val backstack = appRouter.conductorRouter.backstack
        val previousRoutePath = backstack.getOrNull(backstack.size - 2)?.tag()
        if(appRouter.currentRouteKey() == SparRoute.CardBarcode(true).path&&previousRoutePath == "/authorized/tabs" || appRouter.currentRouteKey() == "/kd/auth/new_flow") {
            // nothing to do on the card barcode screen over the tabs or in the new auth flow
        } else if(appRouter.currentRouteKey() == "/authorized/tabs") {
            walletModel.run {
                logout()
                reset()
                updateCashback()
            }
        } else {
            walletModel.run {
                logout()
                reset()
                updateCashback()
            }
            // The stack is cleared first, so wallet_fc opens on top of the root.
            appRouter.popToRoot().invoke()
            deeplinksModel.handleDeeplink("wallet_fc")
        }
    }

    fun <T>Observable<T>.observeOnAppSchedulers() =
        observeOn(appSchedulers.mainThreadScheduler).doOnNext { }
}
