/*
 * A single Function1 whose index picks one of many conversions. Indexes 0–3 wrap delivery-contact
 * states or pull the customer out of a cart. Indexes 4–19 produce the phone-input back event and
 * notification-center events, states or boolean checks. Indexes 20 and up produce wallet
 * ScreenActions. ActionHandler holds instances of this class and calls them from Rx operators, and
 * for constant events it discards the returned value.
 */
package app.actions3

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryAction
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.OnBackPressed
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.CancelRemoval
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.InvitationClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.InvitationMarkClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MarkNotificationRead
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MarkNotificationsRead
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.MessageActionClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterView
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.OpenInvitationState
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.Refresh
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.RemoveNotification
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.UpdateRequiredClick
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations

/** Maps view events and states to actions; [index] selects the mapping. */
class ActionMapper(val index: Int) : Any(), Function1<Any, Any?> {
    /**
     * Every branch casts p1 unchecked to the type it expects, so pairing an index with the wrong
     * input throws ClassCastException. Generic casts such as LceStateGeneric<Boolean, Throwable>
     * are checked only against the raw class, because of type erasure.
     */
    override fun invoke(p1: Any): Any? {
        // Any index not matched here, including 29 and above and all negative values, reaches the
        // else branch and is treated as an Operations state.
        when (index) {
            0 -> return DeliveryAction.CustomerApplied((p1 as LceStateGeneric<Boolean, Throwable>))
            // Unlike its neighbours, this case extracts a value instead of wrapping one.
            1 -> return (p1 as ShoppingCart).customer
            2 -> return DeliveryAction.CustomerUpdated((p1 as LceStateGeneric<Customer, Throwable>))
            3 -> return DeliveryAction.CustomerHistoryUpdated((p1 as LceStateGeneric<List<Customer>, Throwable>))
            // Constant cases ignore p1 entirely, so any input just signals that the event
            // happened.
            4 -> return OnBackPressed
            5 -> {
                val viewState2 = p1 as NotificationCenterView.ViewState
                // There are three outcomes. A null notificationsState gives loading(null). A
                // non-null state with contentLoaded true gives content(null), which drops the
                // stored payload. A non-null state that is not loaded is passed through as it is.
                return if (viewState2.notificationsState != null) {
                    if (viewState2.contentLoaded) {
                        LceStateGeneric.content(null)
                    } else {
                        viewState2.notificationsState
                    }
                } else {
                    LceStateGeneric.loading(null)
                }
            }
            6 -> return OpenInvitationState((p1 as LceStateGeneric<InvitationModel, Throwable>))
            7 -> return MarkNotificationsRead
            8 -> return MarkNotificationRead((p1 as String))
            9 -> return InvitationMarkClick((p1 as InvitationModel))
            10 -> return RemoveNotification((p1 as String))
            11 -> return CancelRemoval
            12 -> return DeeplinkEvent((p1 as DeeplinkData))
            13 -> return Refresh
            14 -> return InvitationClick((p1 as INotification))
            // Index 15 returns its input unchanged as a Boolean, which fits ActionHandler.test as
            // a pass-through predicate.
            15 -> return p1 as Boolean
            // Indexes 16 and 17 behave the same: each is true only when the route key equals the
            // NotificationCenter route key.
            16 -> return (p1 as String) == SparRoute.NotificationCenter.key
            17 -> return p1 as String == SparRoute.NotificationCenter.key
            18 -> return MessageActionClick((p1 as INotification))
            19 -> return UpdateRequiredClick
            20 -> return ScreenAction.HistoryToggle
            21 -> return ScreenAction.BannerClicked((p1 as Int))
            22 -> return ScreenAction.ClearUrl
            // The result is true once the state no longer reports isLoading, so a filter built on
            // it drops only loading states.
            23 -> return !(p1 as LceStateGeneric<*, *>).isLoading
            24 -> return ScreenAction.ReferralCodeClicked((p1 as String))
            25 -> return ScreenAction.ReferralShareClicked((p1 as String))
            26 -> return ScreenAction.ReferralDialogDismissed
            27 -> return ScreenAction.ClearSnackBar
            28 -> return ScreenAction.BadServerMessageDismissed
            else -> return ScreenAction.UpdateOperations((p1 as LceStateGeneric<Operations, Throwable>))
        }
    }
}
