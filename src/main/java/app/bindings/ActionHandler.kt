/*
 * One class serves as an Rx Function, an Rx Predicate and a swipe-to-refresh listener, and kind
 * chooses what apply and onRefresh do. apply passes its input to the ActionMapper, StateMapper,
 * NotificationCenterStateMapper or WalletEventMapper held in target, then casts the result to the
 * expected event or state type. For constant events it still calls the mapper but returns the
 * constant itself. test always delegates to an ActionMapper and expects a Boolean back. onRefresh
 * pushes a numeric code and Unit into a controller's events relay.
 */
package app.bindings

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions3.ActionMapper
import app.relay.emitIntegerUnitPair
import app.notificationcenter.NotificationCenterStateMapper
import app.wallet.WalletEventMapper
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.OnBackPressed
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.CancelRemoval
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.InvitationClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.InvitationMarkClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MarkNotificationRead
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MarkNotificationsRead
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MessageActionClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterController
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.OpenInvitationState
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.Refresh
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.RemoveNotification
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.UpdateRequiredClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.UpdateState
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController

/** Adapts a mapper or controller in [target] to Rx and refresh callbacks; [kind] selects the behaviour. */
class ActionHandler(val target: Any, val kind: Int) : Function<Any, Any>,
    SwipeRefreshLayout.OnRefreshListener, Predicate<Any> {

    /**
     * Kind 3 sends 3000 to the NotificationCenterController relay, and every other kind sends 1008
     * to the WalletController relay. The target must therefore match the kind, or the cast throws.
     */
    override fun onRefresh() {
        var relay: PublishRelay<*>? = null
        val integer: Int
        when (kind) {
            3 -> {
                integer = 3000
                relay = (target as NotificationCenterController).events
            }
            else -> {
                integer = 1008
                relay = (target as WalletController).events
            }
        }
        emitIntegerUnitPair(integer, Unit, relay)
    }

    /**
     * Kinds 3, 16, 19 and 27 have no branch of their own. They fall to else, which requires an
     * ActionMapper target and returns BadServerMessageDismissed. A target of the wrong type for
     * its kind throws ClassCastException.
     */
    override fun apply(p1: Any): Any {
        when (kind) {
            // The mapper still runs, but its result is discarded and the constant is returned
            // directly; for ActionMapper's constant indexes, the two are the same object.
            0 -> {
                (target as ActionMapper).invoke(p1)
                return OnBackPressed
            }
            // Kinds 1 and 2 are identical. The cast checks only the raw LceStateGeneric class, not
            // its type arguments.
            1 -> return (target as StateMapper).invoke(p1) as LceStateGeneric<*, *>
            2 -> return (target as StateMapper).invoke(p1) as LceStateGeneric<*, *>
            4 -> return (target as NotificationCenterStateMapper).invoke(p1) as LceStateGeneric<*, *>
            // This kind uses the same mapper type as kind 4, but here the result must be an
            // UpdateState rather than an LceStateGeneric.
            5 -> return (target as NotificationCenterStateMapper).invoke(p1) as UpdateState
            6 -> return (target as ActionMapper).invoke(p1) as OpenInvitationState
            7 -> {
                (target as ActionMapper).invoke(p1)
                return MarkNotificationsRead
            }
            8 -> return (target as ActionMapper).invoke(p1) as MarkNotificationRead
            9 -> return (target as ActionMapper).invoke(p1) as RemoveNotification
            10 -> {
                (target as ActionMapper).invoke(p1)
                return CancelRemoval
            }
            // This branch returns an ObservableSource, which is the shape Rx flatMap-style
            // operators need from their Function, rather than a plain value.
            11 -> return (target as NotificationCenterStateMapper).invoke(p1) as ObservableSource<*>
            12 -> return (target as ActionMapper).invoke(p1) as InvitationMarkClick
            13 -> return (target as ActionMapper).invoke(p1) as DeeplinkEvent
            14 -> {
                (target as ActionMapper).invoke(p1)
                return Refresh
            }
            15 -> return (target as ActionMapper).invoke(p1) as InvitationClick
            17 -> return (target as ActionMapper).invoke(p1) as MessageActionClick
            18 -> {
                (target as ActionMapper).invoke(p1)
                return UpdateRequiredClick
            }
            20 -> {
                (target as ActionMapper).invoke(p1)
                return ScreenAction.HistoryToggle
            }
            21 -> return (target as ActionMapper).invoke(p1) as ScreenAction.BannerClicked
            22 -> {
                (target as ActionMapper).invoke(p1)
                return ScreenAction.ClearUrl
            }
            // This is the only kind that expects a WalletEventMapper. Its result is dropped and
            // GoShopClicked is returned.
            23 -> {
                (target as WalletEventMapper).invoke(p1)
                return ScreenAction.GoShopClicked
            }
            24 -> return (target as ActionMapper).invoke(p1) as ScreenAction.ReferralCodeClicked
            25 -> return (target as ActionMapper).invoke(p1) as ScreenAction.ReferralShareClicked
            26 -> {
                (target as ActionMapper).invoke(p1)
                return ScreenAction.ReferralDialogDismissed
            }
            28 -> {
                (target as ActionMapper).invoke(p1)
                return ScreenAction.ClearSnackBar
            }
            else -> {
                (target as ActionMapper).invoke(p1)
                return ScreenAction.BadServerMessageDismissed
            }
        }
    }

    /**
     * test ignores kind. The target must be an ActionMapper whose index yields a Boolean, such as
     * 15, 16, 17 or 23; any other result fails the Boolean cast.
     */
    override fun test(p1: Any): Boolean {
        return (target as ActionMapper).invoke(p1) as Boolean
    }
}
