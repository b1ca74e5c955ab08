/*
 * Maps one input value to a screen intent, a state object or a derived value, and the constructor
 * id picks which mapping runs. A single class can therefore be handed to stream operators for the
 * card barcode, history tab, order history and wallet packages. Ids 0 to 4, 8, 9, 13, 17 to 19, 21
 * and 26 to 28 ignore the input and return a fixed result. Every other id casts the input to the
 * type that id expects.
 */
package app.card.listeners

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ApplyTicketState
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.ClearSnackbar
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.DialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.DialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.OnAttached
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.TicketDialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.UpdateBanner
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.OpenTab
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.LoadPage
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.NextPageLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrderCancellationError
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrderListUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.Reload
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.ScreenAction

// The id selects which of the mapping functions below this instance performs.
class ActionMapper(val id: Int) : (Any) -> Any {
    /**
     * Nothing checks that the input matches the id, so pairing an id with the wrong input type
     * throws ClassCastException here.
     */
    override fun invoke(value: Any): Any {
        return when (id) {
            0 -> ApplyTicketAlertDialogConfirmButton
            1 -> ApplyTicketAlertDialogDeclineButton
            2 -> TickedDialogDismissed
            3 -> DialogButton
            4 -> DialogDismissed
            // Returns a Boolean rather than an intent, so this id suits a filter predicate:
            // StatusType 3 gives true and any other value gives false.
            5 -> (value as TicketModel).StatusType == 3
            6 -> TicketDialogButton(value as String)
            7 -> ApplyTicketState(value as LceStateGeneric<*, *>)
            8 -> ClearSnackbar
            9 -> OnAttached
            10 -> UpdateBanner(value as LceStateGeneric<*, *>)
            // Unwraps the tickets property from the Tickets container, so this id maps a container
            // to its contents.
            11 -> (value as Tickets).tickets
            12 -> {
                // The Pair's first element must be a CardBarcodeScreen.CardState and its second a
                // CharSequence. For example, Pair(state, "text") becomes CardState(state, "text").
                val state = value as Pair<*, *>
                CardState(state.first as CardBarcodeScreen.CardState, state.second as CharSequence)
            }
            // The input is ignored here and tab 2 is always opened, whereas id 14 opens whichever
            // tab index arrives as the Int input.
            13 -> OpenTab(2)
            14 -> OpenTab(value as Int)
            15 -> DeeplinkEvent(value as DeeplinkData)
            16 -> CancelOrderClicked(value as Int)
            17 -> NewsErrorClear
            18 -> Reload
            19 -> CancelDialogDismissed
            20 -> LoadPage(value as Int)
            21 -> LastPageRetryClicked
            // Returns a Boolean from isError, so this id can filter a state stream down to its
            // error emissions.
            22 -> (value as LceStateGeneric<*, *>).isError
            // The error is cast to String?, so a null error gives OrderCancellationError(null) and
            // an error of any other type throws.
            23 -> OrderCancellationError((value as LceStateGeneric<*, *>).error as String?)
            24 -> OrderListUpdated(value as LceStateGeneric<*, *>)
            25 -> NextPageLoadingState(value as LceStateGeneric<*, *>)
            26 -> ScreenAction.BackPressed
            27 -> ScreenAction.RefillDialogButtonClicked
            28 -> ScreenAction.RefillDialogDismissed
            else -> {
                // This branch handles every id outside 0 to 28. It keeps isLoading and error, and
                // replaces non-null WalletAccountResult content with Unit and null content with
                // null, so downstream sees only whether content exists.
                val lce = value as LceStateGeneric<*, *>
                LceStateGeneric(
                    lce.isLoading,
                    (lce.content as WalletAccountResult?)?.let { Unit },
                    lce.error
                )
            }
        }
    }

}
