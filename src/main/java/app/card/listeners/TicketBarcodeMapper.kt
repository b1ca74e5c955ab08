/*
 * Converts a ticket, card or loading state into UI data using the presenter's resource reader and
 * barcode renderer, with caseIndex choosing the conversion. Cases 1 and 2 render a barcode and map
 * the rendered value through a LambdaAdapter. They return an Observable, which is the type
 * LambdaAdapter index 2 expects from this mapper.
 */
package app.card.listeners

import com.google.zxing.BarcodeFormat
import io.reactivex.internal.operators.single.SingleMap
import app.dispatch2.SwitchFunction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodePresenter
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class TicketBarcodeMapper(val presenter: CardBarcodePresenter, val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when(caseIndex) {
            0 -> {
                val ticket = p1 as TicketModel
                // The cast throws if the presenter holds a reader of another type.
                val reader = presenter.resourceReader as AndroidResourceReader
                // Number, name and description come from the ticket; the last two fields are
                // strings read through the reader.
                PartnerTicketUi(
                    ticket.Number,
                    ticket.Name,
                    ticket.Description,
                    reader.getString(2131952890),
                    reader.getString(2131951857))
            }
            1 -> {
                val ticket = p1 as TicketModel

                // Ticket type 1 gets CODE_128 and its own numeric pair, and every other type gets
                // EAN_13.
                val size = when(ticket.TicketType) {
                    1 -> Triple(2131166102, 2131166100, BarcodeFormat.CODE_128)
                    else -> Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
                }

                val (width, height, type) = size

                // The Triple's first two numbers go to render in that order, along with the format
                // and the ticket number.
                val barcode = (presenter.barcodeRenderer as BarcodeRendererImpl)
                    .render(type, width, height, ticket.Number)
                // The mapping to TicketUi runs only once the returned Observable is subscribed.
                SingleMap(barcode, LambdaAdapter(TicketUiMapper(ticket, 0), 18)).toObservable()
            }
            2 -> {
                val card = p1 as Card
                val barcode = (presenter.barcodeRenderer as BarcodeRendererImpl)
                    .render(BarcodeFormat.EAN_13, 2131165281, 2131165280, card.fullNumber)
                // Card numbers are always rendered as EAN_13, and the result is mapped to a Pair
                // through SwitchFunction.
                SingleMap(barcode, LambdaAdapter(SwitchFunction(1, presenter, card), 17)).toObservable()
            }
            else -> {
                val lceState = p1 as LceState<String>
                // Any caseIndex other than 0, 1 or 2 treats the input as a string LceState and
                // localizes its error.
                lceState.localizeErrorState(presenter.resourceReader)
            }
        }
    }
}
