/*
 * Bridges several RxJava callback interfaces and a swipe-to-refresh listener to one wrapped
 * target, and kind selects how the target is cast and what is returned. One instance implements
 * Consumer, Function, Predicate, BiFunction and OnRefreshListener, but each method expects a
 * different target class, so a dispatcher only works in the callback that matches its target and
 * kind. Many Function kinds run the target only for its effect, discard its result and emit a
 * fixed card-details action. Apart from onRefresh, every method only casts and forwards, and the
 * class keeps no state of its own.
 */
package app.reactive.functions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.card.listeners.StateCombiner
import app.crypto.helpers.ProviderHelpers
import app.dispatch2.SwitchFunction
import app.dispatch3.DispatchFunction
import app.functions.IntentMapper
import app.functions.LceStateMapper
import app.mvi.ActionMapper
import app.mvi.mappers.EffectMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.stories.Action
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.AttachCard
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardAction
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardClicked
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.DialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.DialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoGames
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoSharedAccount
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoSharedAccountMore
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.Refresh
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error.Close
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.NextPageLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.SetFavoriteState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.SyncProducts
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.UserAgeValidationStateChanged

// Adapts the wrapped target to the Rx callback chosen by kind.
class RelayDispatcher(
    val target: Any,
    val kind: Int,
) : Consumer<Any>,
    Function<Any, Any?>,
    Predicate<Any>,
    BiFunction<Any, Any, Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Requires the target to be a FavoritesController, and any other target throws
        // ClassCastException.
        val controller = target as FavoritesController
        val relay = controller.events
        // The pair (1003, Unit) goes into the controller's events relay first, so the event is
        // emitted before the paging state is reset.
        ProviderHelpers.emitIntegerUnitPair(1003, Unit, relay)
        // The scroll listener is cast without a check, so a listener of another type throws here
        // after the event has already gone out.
        val listener = controller.scrollListener
        val scrollListener = (listener as EndlessRecyclerViewScrollListener)
        scrollListener.resetState(true)
    }

    /**
     * Rx functional interfaces declare throws Exception, and this annotation shows the same
     * contract to Java callers. A ClassCastException from the casts below reaches the Rx stream as
     * an error.
     */
    @Throws(Exception::class)
    override fun accept(o: Any) {
        when (kind) {
            // Only kind 0 goes to a DispatchFunction. Every other kind, including kinds meant for
            // the other methods, goes to a SwitchFunction, and the target's return value is
            // dropped.
            0 -> (target as DispatchFunction).invoke(o)
            else -> (target as SwitchFunction).invoke(o)
        }
    }

    @Throws(Exception::class)
    override fun apply(o: Any): Any? {
        // Kinds 16, 17, 20 and 21 have no branch here, so like any unlisted kind they fall to the
        // final ActionMapper branch.
        return when (kind) {
            // The casts use nullable types, so a null result passes through, while a result of
            // another class throws ClassCastException.
            2 -> (target as DispatchFunction).invoke(o) as Action?
            3 -> (target as DispatchFunction).invoke(o) as List<*>?
            4 -> (target as DispatchFunction).invoke(o) as Story?
            5 -> {
                (target as ActionMapper).invoke(o)
                // The mapper's result is discarded, and the stream receives this fixed action
                // whatever the target returned.
                GotoSharedAccountMore
            }
            6 -> {
                (target as DispatchFunction).invoke(o)
                // Same pattern with a DispatchFunction target, which always emits GotoGames.
                GotoGames
            }
            7 -> {
                (target as DispatchFunction).invoke(o)
                CardAction
            }
            8 -> (target as ActionMapper).invoke(o) as ProfileInfo?
            9 -> {
                (target as DispatchFunction).invoke(o)
                CardClicked
            }
            10 -> {
                (target as DispatchFunction).invoke(o)
                AttachCard
            }
            11 -> {
                (target as ActionMapper).invoke(o)
                DialogButton
            }
            12 -> {
                (target as ActionMapper).invoke(o)
                DialogDismissed
            }
            13 -> {
                (target as ActionMapper).invoke(o)
                Refresh
            }
            // With a star projection only the LceState class is checked, not its content type.
            14 -> (target as ActionMapper).invoke(o) as LceState<*>?
            15 -> (target as EffectMapper).invoke(o) as LceState<*>?
            18 -> {
                (target as ActionMapper).invoke(o)
                GotoSharedAccount
            }
            19 -> {
                (target as ActionMapper).invoke(o)
                Close
            }
            22 -> (target as ActionMapper).invoke(o) as ShoppingCartItemsUpdateState?
            23 -> {
                (target as ActionMapper).invoke(o)
                SyncProducts
            }
            // Kinds 24 and 27 behave identically, and both need an LceStateMapper target.
            24 -> (target as LceStateMapper).invoke(o) as LceState<*>?
            25 -> (target as ActionMapper).invoke(o) as NextPageLoadingState?
            26 -> (target as IntentMapper).invoke(o) as ShoppingCartLiveUpdated?
            27 -> (target as LceStateMapper).invoke(o) as LceState<*>?
            28 -> (target as ActionMapper).invoke(o) as SetFavoriteState?
            else -> (target as ActionMapper).invoke(o) as UserAgeValidationStateChanged?
        }
    }

    @Throws(Exception::class)
    override fun test(o: Any): Boolean {
        // Both branches do the same thing, so kind does not change the behaviour here. The target
        // must be an ActionMapper whose result is a Boolean, and a null or non-Boolean result
        // throws. In the ActionMapper shown, only kinds 4 and 9 return a Boolean.
        return when (kind) {
            16 -> (target as ActionMapper).invoke(o) as Boolean
            else -> (target as ActionMapper).invoke(o) as Boolean
        }
    }

    @Throws(Exception::class)
    override fun apply(o: Any, o2: Any): Any {
        // The combined result is cast to a non-null CardState, so a null from the StateCombiner
        // throws.
        return (target as StateCombiner).invoke(o, o2) as CardState
    }
}
