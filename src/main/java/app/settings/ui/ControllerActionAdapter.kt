/*
 * Lets one wrapped object serve as an RxJava mapper, filter, combiner, consumer or observable
 * source, or as a swipe-refresh listener. The interface in use depends on where the caller passes
 * the instance. Only apply(t) reads kind; every other callback casts target to one fixed type.
 * Each branch casts target and often its result, so a kind paired with the wrong target or result
 * type throws ClassCastException when the callback runs, not at construction.
 */
package app.settings.ui

import ru.ralvodex.base.domain.entities.LceStateGeneric
import app.accountsettings.listeners.LceStateMapper
import app.card.listeners.StateCombiner
import app.dispatch3.DispatchFunction
import app.keyboard.KeyboardLayoutCancellable
import app.keyboard.KeyboardLayoutListener
import app.sync.worker.BonusSyncStep
import app.ui.binding.EventMapper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import mapping.MappingFunction
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ChangeChecksState
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.CreateSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.DeeplinksEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.DeleteSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ExitScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnInvitationsIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnInviteIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnMembersIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnMoreIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.RefreshSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.UpdateAccountState
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.UpdateSelfLimits
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.AccountSettingsControllerBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.details.BackPressed
import ru.ralvodex.friendsclub.ui.shops.mvi.details.CallClicked
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopRating
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopReview
import util.KeyboardObserver

/**
 * Adapts a wrapped [target] to several RxJava and UI callback interfaces;
 * [kind] selects what [target] is and how its result is converted.
 */
class ControllerActionAdapter(val target: Any, val kind: Int) :
    Function<Any, Any>,
    Consumer<Any>,
    Predicate<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    ObservableOnSubscribe<Any>,
    BiFunction<Any, Any, Any> {

    /**
     * Posts a fixed pair into the controller's events relay, then hides the spinner at once
     * instead of leaving it visible while the event is handled. The binding must be an
     * AccountSettingsControllerBinding.
     */
    override fun onRefresh() {
        val controller = target as AccountSettingsController
        val relay = controller.events
        relay.accept(2107 to true)
        (controller.binding as AccountSettingsControllerBinding).swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Ignores kind: target must be a ShowcaseResultHandler, and each item goes with it to
     * ShowcaseDataSource.handleResult.
     */
    override fun accept(t: Any) {
        ShowcaseDataSource.handleResult(target as ShowcaseResultHandler, t)
    }

    /**
     * Kind chooses both the target type and the result shape. Kinds 2 and 4 to 6 share one path
     * that returns the step's Single. Any kind without its own branch, such as 1 or 7, falls to
     * the last branch and yields BackPressed.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> ShowcaseDataSource.mapResult(target as MappingFunction, t)
            2 -> (target as BonusSyncStep)(t) as SingleSource<*>
            3 -> (target as EventMapper)(t) as SingleSource<*>
            4 -> (target as BonusSyncStep)(t) as SingleSource<*>
            5 -> (target as BonusSyncStep)(t) as SingleSource<*>
            6 -> (target as BonusSyncStep)(t) as SingleSource<*>
            // The mapper runs for its side effect, and the cast requires it to return Unit.
            9 -> (target as EventMapper)(t) as Unit
            12 -> (target as DispatchFunction)(t) as Boolean
            // The incoming item must itself be an LceStateGeneric, or the cast throws before the
            // mapper runs.
            13 -> (target as LceStateMapper)(t as LceStateGeneric<*, *>) as UpdateAccountState
            14 -> (target as EventMapper)(t) as ChangeChecksState
            // The mapper's return value is dropped and DeleteSharedAccount is emitted for every
            // item; the fixed-intent branches below follow the same pattern.
            15 -> {
                (target as EventMapper)(t)
                DeleteSharedAccount
            }
            16 -> (target as EventMapper)(t) as RefreshSharedAccount
            17 -> {
                (target as EventMapper)(t)
                OnMembersIntent
            }
            18 -> {
                (target as EventMapper)(t)
                CreateSharedAccount
            }
            19 -> {
                (target as EventMapper)(t)
                ExitScreen
            }
            20 -> (target as LceStateMapper)(t as LceStateGeneric<*, *>) as UpdateSelfLimits
            21 -> {
                (target as EventMapper)(t)
                OnMoreIntent
            }
            22 -> {
                (target as EventMapper)(t)
                OnInviteIntent
            }
            23 -> {
                (target as EventMapper)(t)
                OnInvitationsIntent
            }
            24 -> (target as EventMapper)(t) as DeeplinksEvent
            25 -> {
                (target as EventMapper)(t)
                ScreenAction.OnConfirm
            }
            26 -> (target as EventMapper)(t) as ShopRating
            27 -> {
                (target as EventMapper)(t)
                ShopReview
            }
            else -> {
                (target as EventMapper)(t)
                BackPressed
            }
        }
    }

    /**
     * A new KeyboardLayoutListener is bound to this emitter for each subscriber and attached to
     * the observed view's global layout callbacks. KeyboardLayoutCancellable receives that same
     * listener instance and runs when the subscription is disposed.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val keyboard = target as KeyboardObserver

        val keyboardLayoutListener = KeyboardLayoutListener(keyboard, emitter)
        keyboard.view.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        emitter.setCancellable(KeyboardLayoutCancellable(keyboard, keyboardLayoutListener))
    }

    /**
     * Keeps an item when the mapper returns true; kind 8 and all other kinds take the same path. A
     * non-Boolean result throws ClassCastException.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            8 -> (target as EventMapper)(t) as Boolean
            else -> (target as EventMapper)(t) as Boolean
        }
    }

    /**
     * Ignores kind: target must be a StateCombiner, and its result must be CallClicked.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return (target as StateCombiner)(t1, t2) as CallClicked
    }
}
