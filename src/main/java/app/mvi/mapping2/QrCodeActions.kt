/*
 * Serves the QR code presenter as a set of mapping steps, one per kind fixed at construction.
 * These steps turn a ticket into its UI model or a rendered barcode, read the first loaded wallet
 * state, run a countdown, render a QR image, localize errors in LCE states and log an analytics
 * event. Each branch casts its input to the type it expects, so a mismatched input throws. The
 * renderer, resource reader and config are taken from the presenter and cast to their concrete
 * implementations.
 */
package app.mvi.mapping2

import app.rx.RxFunction as KotlinFunctionAdapter
import com.google.zxing.BarcodeFormat
import io.reactivex.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import app.card.listeners.TicketUiMapper
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodePresenter
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.friendsclub.util.ConfigAppImpl

class QrCodeActions(
    private val presenter: QrCodePresenter,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {//ticketUi
                // The UI model takes the ticket's number, name and description, plus two localized
                // labels read through the presenter's resource reader.
                input as TicketModel
                val reader = presenter.resourceReader
                return PartnerTicketUi(
                        input.Number,
                        input.Name,
                        input.Description,
                        (reader as AndroidResourceReader).getString(R.string.bottom_sheet_get_qr_tab_tickets_ticket_text),
                        (reader as AndroidResourceReader).getString(R.string.bottom_sheet_get_qr_tab_tickets_copy_ticket_code_label)
                )
            }
            1 -> {//ticket barcode
                input as TicketModel
                // Ticket type 1 selects CODE_128 with the first pair of dimension resources; any
                // other type falls back to EAN_13 with the second pair.
                val (barcodeResolution, barcodeImagePreviewResolution, barcodeFormat) = if (input.TicketType == 1) Triple(2131166102, 2131166100, BarcodeFormat.CODE_128) else Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
                val single = (presenter.barcodeRenderer as BarcodeRendererImpl)
                        .render(barcodeFormat, barcodeResolution, barcodeImagePreviewResolution, input.Number)
                // The rendered Single is mapped through a TicketUiMapper built with this ticket.
                // It is then converted to an Observable that emits one value or an error.
                return SingleMap(single, KotlinFunctionAdapter(TicketUiMapper(input, 2), 3)).toObservable()
            }
            2 -> {
                input as Unit
                // Emits just the first content state of the wallet and then completes, because
                // take(1) follows the filter that drops non-content states.
                return presenter.walletModel.walletState()
                        .filterLceContent()
                        .take(1)
            }
            3 -> {
                input as Unit
                // Ticks once per second for the configured number of seconds
                return Observable.intervalRange(1, (presenter.configApp as ConfigAppImpl).timerSeconds.value.toLong(), 0, 1, TimeUnit.SECONDS)
            }
            4 -> {//qr image
                input as String
                // The same resource id is passed for both the resolution and the preview
                // resolution, so the QR image and its preview share one size.
                return (presenter.barcodeRenderer as BarcodeRendererImpl).render(BarcodeFormat.QR_CODE, 2131165282, 2131165282, input)
                    .toObservable()
            }
            5 -> {
                input as LceState<*>
                return input.localizeErrorState(presenter.resourceReader)
            }
            6 -> {
                input as LceState<*>
                return input.localizeErrorState(presenter.resourceReader)
            }
            7 -> {
                // The content is read as a nullable Int. A state with no content logs nothing,
                // while a content of 5 adds the postfix "5" to the event before it is logged.
                val content = (input as LceState<*>).content as Int?
                if (content != null) {
                    val event = Event.EVENT_KD_PAY_QR_OPEN
                    event.addPostfix(content.toString())
                    presenter.analyticsService.logEventWithoutProperties(event)
                }
                return Unit
            }
            8 -> {
                input as LceState<*>
                return input.localizeErrorState(presenter.resourceReader)
            }
            else -> {
                input as VersionInfo
                // The version info is only type-checked. The result is the same single
                // wallet-content stream that kind 2 returns.
                return presenter.walletModel.walletState()
                        .filterLceContent()
                        .take(1)
            }
        }
    }
}
