/*
 * One class stands in for several Rx and Mosby callback interfaces, so a single instance can be
 * passed as a predicate, a one- or two-argument mapper, a view-to-state binding or a refresh
 * listener. Each callback casts [target] to the type it expects and forwards its input there. Only
 * the two apply methods use [kind], to pick that cast and to decide whether the target's result is
 * returned or replaced by a fixed intent. The target and kind must suit the callback the instance
 * is handed to, because a mismatched pair fails with ClassCastException on the first call.
 */
package app.mvi.callbacks

import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.listeners.StateCombiner
import app.mvi.functions.MappingFunction
import app.shops.listeners.ActionMapper as ShopsActionMapper
import catalog.categories.LoadMainCategoriesFunction
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.core.util.ObservableFilterPredicate
import ru.ralvodex.base.core.util.ObservableMapFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.profile.AttachCardStateFilter
import ru.ralvodex.friendsclub.domain.profile.AttachCardStateValue
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseCouponResultDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.TicketsDataMapper
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.AttachCard
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.BackPressed
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.DismissError
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowCall
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ApplyShopsFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListController

/**
 * Shared adapter for several Rx and Mosby callbacks: [kind] selects which function [target]
 * holds and how its result is turned into an intent or state.
 */
class LambdaAdapter(val target: Any, val kind: Int) : Predicate<Any>, Function<Any, Any>, BiFunction<Any, Any, Any>,
        (ProfileAttachCardScreen.View) -> Observable<Any>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Ignores [kind]: each pull-to-refresh pushes the pair (0, true) into the controller's events
     * relay, so the refresh reaches the controller's stream instead of being returned as a value.
     */
    override fun onRefresh() {
        val relay = (target as ShopsListController).events
        relay.accept(0 to true)
    }

    override fun apply(o: Any): Any? {
        return when (kind) {
            // For kinds 1, 4, 11, 12, 13 and 24 the target still runs, but its result is dropped
            // and a fixed intent object is emitted in its place.
            1 -> {
                (target as MappingFunction).invoke(o)
                PurchaseTicketAlertDialogDeclineButton
            }
            3 -> (target as MappingFunction).invoke(o)
            4 -> {
                (target as MappingFunction).invoke(o)
                PurchaseCouponResultDialogDismissed
            }
            6 -> (target as MappingFunction).invoke(o)
            7 -> (target as ActionMapper).invoke(o)
            8 -> (target as MappingFunction).invoke(o)
            9 -> (target as MappingFunction).invoke(o)
            10 -> (target as MappingFunction).invoke(o)
            11 -> {
                (target as MappingFunction).invoke(o)
                AttachCard
            }
            12 -> {
                (target as MappingFunction).invoke(o)
                DismissError
            }
            13 -> {
                (target as MappingFunction).invoke(o)
                BackPressed
            }
            15 -> (target as MappingFunction).invoke(o)
            17 -> (target as MappingFunction).invoke(o)
            18 -> (target as MappingFunction).invoke(o)
            19 -> (target as MappingFunction).invoke(o)
            20 -> (target as MappingFunction).invoke(o)
            21 -> (target as ControllerAction).invoke(o)
            22 -> (target as ShopsActionMapper).invoke(o)
            23 -> (target as ShopsActionMapper).invoke(o)
            24 -> {
                (target as ShopsActionMapper).invoke(o)
                ApplyShopsFilter
            }
            25 -> (target as LoadMainCategoriesFunction).invoke(o)
            26 -> (target as LoadMainCategoriesFunction).invoke(o)
            27 -> (target as ShopsActionMapper).invoke(o)
            // Kind 28 builds an error result from [target] itself and the incoming value, which
            // must be a Throwable or the cast throws.
            28 -> Result.Error(target, o as Throwable)
            else -> {
                (target as ShopsActionMapper).invoke(o)
                // Any kind not listed above, including 2, 5, 14 and 16, lands here: the target is
                // treated as the shops ActionMapper and ShowCall is emitted.
                ShowCall
            }
        }
    }

    /**
     * Requires the presenter's model to be a ProfileModelImpl. States that fail the filter
     * never reach the mapper. distinctUntilChanged stops consecutive equal mapped states from
     * re-rendering the view.
     */
    override fun invoke(view: ProfileAttachCardScreen.View): Observable<Any> {
        val presenter = target as ProfileAttachCardPresenter
        val stateChanges = (presenter.model as ProfileModelImpl).stateChanges
        val stateFilter = AttachCardStateFilter()
        val filtered = stateChanges.filter(ObservableFilterPredicate(stateFilter))
        val stateMapper = AttachCardStateValue()
        return filtered.map(ObservableMapFunction(stateMapper)).distinctUntilChanged() as Observable<Any>
    }

    /**
     * Ignores [kind]. The target's result is cast to Boolean, so a target that returns anything
     * else throws when the predicate is tested.
     */
    override fun test(o: Any): Boolean {
        return (target as MappingFunction).invoke(o) as Boolean
    }

    override fun apply(o: Any, o1: Any): Any {
        return when (kind) {
            // Kind 2 combines two states. Every other kind treats the pair as paging data of
            // showcases plus an LCE state, and those generic casts are unchecked at runtime.
            2 -> (target as StateCombiner).invoke(o, o1)
            else -> (target as TicketsDataMapper).invoke(o as PagingData<Showcase>, o1 as LceStateGeneric<*, *>)
        }
    }
}
