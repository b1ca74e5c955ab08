/*
 * Turns a View click into one of several actions chosen by the integer kind, casting the untyped
 * target and argument to whatever that branch needs. Most branches send a code paired with a value
 * into an events relay owned by the target. Others call a function held in target or argument, or
 * read widget values from a dialog's binding first. Kind, target and argument must be built
 * together, because a mismatch fails with a ClassCastException only when the click happens.
 */
package app.ui.click

import android.view.View
import app.mvi.callbacks.ControllerAction
import evaluation.EvaluationEvent
import orderdetail.dialog.EvaluationBottomSheetDialog
import org.threeten.bp.LocalDate
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardScreen
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseItem
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsEpoxyController
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AgeDatePickerBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.list.OperationsEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.TransactionsHistoryModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.list.QrCodeEpoxyController

/**
 * Holds no state besides its three constructor values. Kinds 0 to 12 each have their own branch,
 * and any other value falls through to the product rating branch.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    override fun onClick(w: View) {
        when (kind) {
            // The target is called as a one-argument function with the operation taken from the
            // error state, and its return value is ignored.
            0 -> (target as (Any?) -> Any?)(
                (argument as OperationDialogState.IncompleteOperationError).operation,
            )
            // Builds the operation's list model with id 0 and passes the same view to that model's
            // own click listener, so the click is handled there.
            1 -> ((target as OperationsEpoxyController).buildItemModel(0, argument as OperationUi) as TransactionsHistoryModelViewModel_)
                .clickListener_OnClickListener.onClick(w)
            2 -> (target as ChequeEpoxyController).eventRelay.accept(7 to (argument as String))
            3 -> (target as EvaluationBottomSheetDialog).run {
                // toInt drops the fraction of each rating, so 4.5 becomes 4.
                val secondRating = binding.evaluationSecond.rating.toInt()
                val firstRating = binding.evaluationFirst.rating.toInt()
                (argument as EvaluationEvent).invoke(OrderEvaluation(firstRating, secondRating))
            }
            // DatePicker months start at 0 but LocalDate.of expects 1 to 12, hence month + 1, so a
            // picker month of 0 becomes January.
            4 -> (target as AgeDatePickerBottomSheetDialog).run {
                ((argument as ControllerAction).invoke(binding.datePicker.run { LocalDate.of(year, month + 1, dayOfMonth) }))
            }
            5 -> (target as QrCodeController).events.accept(
                Pair(2012, (argument as DialogState).upReadState),
            )
            6 -> {
                val relay = (target as QrCodeController).events
                RelayEvents.pushEvent(2005, (argument as PartnerTicketUi).id, relay)
            }
            7 -> (target as QrCodeEpoxyController).eventsRelay.accept(5 to (argument as TicketModel))
            8 -> {
                val relay = (target as CardController).events
                RelayEvents.pushEvent(572545, (argument as CardScreen.NeedUpdateDialogState).link, relay)
            }
            // Calls the callback only when the item is non-null and flagged as an error; a null
            // item or isError false leaves the click without effect.
            9 -> if ((target as PurchaseItem).item?.isError == true) {(argument as () -> Unit).invoke()}
            10 -> (target as AlcoholAgeRestrictionDialogState).run {
                // AgeRestriction selects code 1008; every other type selects 1010.
                val code = if (type == AlcoholAgeRestrictionDialogState.Type.AgeRestriction) 1008 else 1010
                RelayEvents.pushUnitEvent(code, Unit, (argument as CategoryController).events)
            }
            11 -> (target as CardEpoxyController).eventsRelay.accept(12 to (argument as StoryPreview).id)
            12 -> (target as CardEpoxyController).eventsRelay.accept(
                11 to
                (argument as CardScreen.YantaState.Content.Item)
            )
            else -> (target as ProductRatingDetailsEpoxyController).eventsRelay.accept(
                3 to
                (argument as ProductRatingDetailsScreen.ChequeInfo.Product).productId
            )
        }
    }
}
