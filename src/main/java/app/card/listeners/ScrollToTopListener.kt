package app.card.listeners

import ru.ralvodex.base.domain.entities.LceStateGeneric
import app.cancel.DeferredActionRunnable
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import app.relay.RelayEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController

/**
 * Reacts to finished epoxy model builds of several controllers, mostly by scrolling
 * their list back to the first item. [kind] selects the controller type.
 */
class ScrollToTopListener(val controller: ScopedMviController<*, *, *>, val kind: Int) : OnModelBuildFinishedListener {

    /**
     * Called after each finished model build, not only the first, so every rebuild moves the list
     * back to the first item.
     */
    override fun onModelBuildFinished(result: DiffResult) {
        // kind must match the controller's real type, otherwise the cast throws
        // ClassCastException.
        when(kind) {
            CARD_BARCODE_SCROLL -> (controller as CardBarcodeController).run {
                // A null layout manager skips the scroll silently.
                binding.recyclerView.layoutManager?.scrollToPosition(0)
            }
            TICKET_TOP_SCROLL -> (controller as TicketController).run {
                binding.ticketsList.layoutManager?.scrollToPosition(0)
            }
            PREFERRED_TOP_SCROLL -> (controller as PreferredController).run {
                requireBinding().saleList.layoutManager?.scrollToPosition(0)
            }
            WALLET_TOP_SCROLL -> (controller as WalletController).run {
                binding.walletList.layoutManager?.scrollToPosition(0)

                // The event on events is emitted only after the scroll request, and only for the
                // wallet screen.
                RelayEvents.emitIntegerUnitPair(1020, Unit, events)
            }
            QR_CODE_SCROLL -> (controller as QrCodeController).run {
                binding.recyclerView.layoutManager?.scrollToPosition(0)
            }
            // Any other kind belongs to the card screen, which runs its action after a short delay.
            else -> (controller as CardController).run {
                // Any kind outside 0..4, negative ones included, lands here; the action is posted
                // to the root view and runs 300 ms later.
                getBinding().root.postDelayed(
                    DeferredActionRunnable(this, 2),
                    300L
                )
            }
        }
    }

    companion object {
        const val CARD_BARCODE_SCROLL = 0
        const val TICKET_TOP_SCROLL = 1
        const val PREFERRED_TOP_SCROLL = 2
        const val WALLET_TOP_SCROLL = 3
        const val QR_CODE_SCROLL = 4
    }
}
