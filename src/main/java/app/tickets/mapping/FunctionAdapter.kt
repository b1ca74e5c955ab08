/*
 * Adapts one Kotlin lambda to RxJava's Function, Predicate and Consumer interfaces, so the same
 * class can serve as a map, filter or consumer step. The kind, fixed per instance, decides what
 * apply emits. It either passes the lambda's result through, sometimes checked by a cast to an
 * expected type, or runs the lambda only for its effect and emits a fixed action object. The
 * consumer path drops the result, and the predicate path casts it to Boolean. The instance holds
 * no state beyond its two constructor values.
 */
package app.tickets.mapping

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ApplyTicketState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.BuyTicketDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ChipSelected
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.DoNothing
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.GotoShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenPartnerTicket
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PlayAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.RefreshAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.ReloadAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPromoDialogButton
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.UpdateMembers
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction

// Runs the wrapped function; depending on kind, returns its result or a fixed action.
class FunctionAdapter(val function: Function1<Any, Any?>, val kind: Int) :
    Function<Any, Any?>, Predicate<Any>, Consumer<Any> {
    /**
     * Consumer path: the lambda runs for its side effect and its return value is ignored, whatever
     * the kind.
     */
    override fun accept(value: Any) {
        function.invoke(value)
    }

    /**
     * Kind selects the branch; kinds not listed fall to the final else branch.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            // Returned unchecked, so a null result is emitted as null.
            0 -> function.invoke(value)
            // The cast throws if the lambda returns another type or null, so the error reaches the
            // stream at the point of mapping.
            1 -> function.invoke(value) as ApplyTicketState
            // With also, the lambda runs first and its result is discarded, then the RefreshAction
            // object is returned. For example, kind 2 maps any input to that same action after the
            // side effect.
            2 -> RefreshAction.also { function.invoke(value) }
            4 -> DoNothing.also { function.invoke(value) }
            // Same cast rule as above, expecting a PartnerTicketUi.
            5 -> function.invoke(value) as PartnerTicketUi
            6 -> ReloadAction.also { function.invoke(value) }
            7 -> GotoShowcase.also { function.invoke(value) }
            8 -> PlayAction.also { function.invoke(value) }
            10 -> BuyTicketDialogDismissed.also { function.invoke(value) }
            11 -> BuyTicketAlertDialogConfirmButton.also { function.invoke(value) }
            12 -> BuyTicketAlertDialogDeclineButton.also { function.invoke(value) }
            13 -> function.invoke(value) as OpenPartnerTicket
            14 -> ApplyTicketAlertDialogConfirmButton.also { function.invoke(value) }
            15 -> ApplyTicketAlertDialogDeclineButton.also { function.invoke(value) }
            16 -> BuyTicketButtonClicked.also { function.invoke(value) }
            17 -> function.invoke(value) as ChipSelected
            // A result that is not a Card, or is null, makes the cast throw.
            18 -> function.invoke(value) as Card
            19 -> TickedDialogDismissed.also { function.invoke(value) }
            20 -> TicketPromoDialogButton.also { function.invoke(value) }
            22 -> function.invoke(value) as UpdateMembers
            // Nested ScreenAction objects follow the same run-then-emit pattern as the ticket
            // actions above.
            23 -> ScreenAction.AddressSearchDialogDismissed.also { function.invoke(value) }
            24 -> ScreenAction.PickAddressDialogButton.also { function.invoke(value) }
            25 -> ScreenAction.PickAddressBackButton.also { function.invoke(value) }
            26 -> function.invoke(value) as ScreenAction.ShareButton
            27 -> ScreenAction.MyAddressesClicked.also { function.invoke(value) }
            // Passes the lambda's value through as a ProductDetailsUpdated, with the same cast
            // rule.
            28 -> function.invoke(value) as ScreenAction.ProductDetailsUpdated
            else ->
                function.invoke(value) as ScreenAction.RecommendedProduct
        }
    }

    /**
     * Predicate path: both branches cast the lambda's result to Boolean, so a non-Boolean or null
     * result throws.
     */
    override fun test(value: Any): Boolean {
        return when (kind) {
            9 -> function.invoke(value) as Boolean
            else -> function.invoke(value) as Boolean
        }
    }
}
