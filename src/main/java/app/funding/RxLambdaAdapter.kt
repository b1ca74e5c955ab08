/*
 * Turns a set of shared mapping objects into Rx operators and a pull-to-refresh listener, with the
 * integer id deciding what a given instance does. Each apply branch casts target to the mapper
 * type it expects and invokes it with the incoming value. It then either casts the result to the
 * type the stream downstream expects, or discards the result and returns a fixed screen action.
 * One instance can act as a Function, a BiFunction or a refresh listener, but only the path that
 * matches its id gives a usable result; a target of the wrong type fails with a cast exception the
 * first time it is used.
 */
package app.funding

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.BackActionMapper
import app.combine.CombineFunction
import app.dispatch2.SwitchFunction
import app.mapping4.ConfigurableMapper
import app.mvi.callbacks.ControllerAction
import app.purchases.PurchaseDiffMapper
import app.relay.RelayEvents
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.ScreenAction

/** Adapts the shared lambdas in [target] to Rx callbacks; [id] selects the adaptation. */
class RxLambdaAdapter(
    val target: Any?,
    val id: Int
) : Function<Any, Any>, SwipeRefreshLayout.OnRefreshListener, BiFunction<Any, Any, Any> {

    /**
     * This only works when target is a MarketPlaceController; each swipe pushes event 1002 with a
     * Unit payload onto that controller's event relay.
     */
    override fun onRefresh() {
        val relay = (target as MarketPlaceController).events
        RelayEvents.sendEvent(1002, Unit, relay)
    }

    /**
     * The id here is independent of the id inside the invoked ScreenActionMapper, so the mapper's
     * own branch decides what is computed and this branch only checks or replaces the result.
     */
    override fun apply(value: Any): Any {
        return when (id) {
            // Branches that return a constant still call the mapper first, so any cast the mapper
            // performs on value still runs, and can throw, before the constant is returned.
            0 -> {
                (target as ScreenActionMapper).invoke(value)
                ScreenAction.ConfirmButton
            }
            1 -> (target as ScreenActionMapper).invoke(value) as ScreenAction.AddBankState
            2 -> (target as ScreenActionMapper).invoke(value) as ScreenAction.DeeplinkEvent
            // This uses a BackActionMapper instead of a ScreenActionMapper; its result is
            // discarded and BackPressed is always returned.
            3 -> {
                (target as BackActionMapper).invoke(value)
                ScreenAction.BackPressed
            }
            4 -> (target as ScreenActionMapper).invoke(value) as ScreenAction.TextInput
            // Ids 5 and 6 behave the same way, and both yield ErrorBackButton.
            5 -> {
                (target as ScreenActionMapper).invoke(value)
                ScreenAction.ErrorBackButton
            }
            6 -> {
                (target as ScreenActionMapper).invoke(value)
                ScreenAction.ErrorBackButton
            }
            7 -> (target as ScreenActionMapper).invoke(value) as ScreenAction.ChipSelected
            8 -> {
                (target as ScreenActionMapper).invoke(value)
                ScreenAction.BannerClicked
            }
            // Ids 9 to 11 each cast target to a different mapper type, but all of them require a
            // String result.
            9 -> (target as ConfigurableMapper).invoke(value) as String
            10 -> (target as SwitchFunction).invoke(value) as String
            11 -> (target as ControllerAction).invoke(value) as String
            12 -> (target as ScreenActionMapper).invoke(value) as FuturePurchaseList
            13 -> (target as ScreenActionMapper).invoke(value) as List<*>
            // This ignores value entirely and reads the stored purchase list from the repository's
            // persistence, which must be a PurchaseListPersistenceImpl or the cast throws.
            14 -> ((target as PurchasesRepositoryImpl).persistence as PurchaseListPersistenceImpl).loadPurchases().purchases
            15 -> (target as ScreenActionMapper).invoke(value) as FuturePurchaseList
            // Ids 16 to 18 return Rx sources rather than plain values, so the operator using them
            // has to subscribe to the returned Completable or Single.
            16 -> (target as PurchaseDiffMapper).invoke(value) as CompletableSource
            17 -> (target as PurchaseDiffMapper).invoke(value) as SingleSource<*>
            18 -> (target as PurchaseDiffMapper).invoke(value) as SingleSource<*>
            // Ids 19 and up map into gallery and marketplace screen actions; ids 21, 22 and 26
            // have no branch here and fall through to the Deeplink cast below.
            19 -> {
                (target as ScreenActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.sale.mvi.gallery.ScreenAction.OnBackPressed
            }
            20 -> (target as ScreenActionMapper).invoke(value) as ru.ralvodex.friendsclub.ui.sale.mvi.gallery.ScreenAction.WeeklyCatalogState
            23 -> (target as ScreenActionMapper).invoke(value) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.CatalogState
            24 -> {
                (target as ScreenActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.BackPressed
            }
            25 -> {
                (target as ScreenActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.Refresh
            }
            // This returns an ObservableSource, so the consumer must subscribe to it rather than
            // use it as a value.
            27 -> (target as ScreenActionMapper).invoke(value) as ObservableSource<*>
            28 -> (target as ScreenActionMapper).invoke(value) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.Services
            else -> (target as ScreenActionMapper).invoke(value) as Deeplink
        }
    }

    /**
     * The two-argument form merges two stream values through a CombineFunction; id 22 requires a
     * MarketPlace and every other id a ServiceSelected action, and the cast throws if the combiner
     * returns anything else.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return when (this.id) {
            22 -> (target as CombineFunction).invoke(t1, t2) as MarketPlace
            else -> (target as CombineFunction).invoke(t1, t2) as ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.ServiceSelected
        }
    }
}
