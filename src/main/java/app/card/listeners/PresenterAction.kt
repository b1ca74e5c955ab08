/*
 * Wraps one of several no-argument calls on a CardBarcodePresenter as a plain function object, so
 * it can be passed wherever a () -> Any? is expected. The kind given at construction picks the
 * call, and the same call runs on every invocation.
 */
package app.card.listeners

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodePresenter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Actions of [CardBarcodePresenter]; [kind] selects which one runs.
 */
class PresenterAction(
    val presenter: CardBarcodePresenter,
    val kind: Int,
) : () -> Any? {

    /**
     * Kinds 0 to 3 only trigger work and return Unit; any other kind navigates and returns what
     * the push returns.
     */
    override fun invoke(): Any? {
        // Any kind other than 0 to 3, negative values included, takes the navigation branch, so an
        // unexpected kind pushes the account route instead of failing.
        return when(kind) {
            0 -> {
                presenter.profileModel.getCard()
                Unit
            }
            1 -> {
                presenter.profileModel.refresh()
                Unit
            }
            // modelTickets must actually be a ModelTicketsImpl; otherwise the cast throws a
            // ClassCastException when the action is invoked.
            2 -> {
                (presenter.modelTickets as ModelTicketsImpl).scheduleRequest(
                    ModelTicketsImpl.Request.FetchTickets(TicketType.Active)
                )
                Unit
            }
            3 -> {
                presenter.walletModel.refreshSubject(true, false)
                Unit
            }
            else -> (presenter.router as ConductorAppRouter).push(SparRoute.KDAccount).invoke()
        }
    }
}
