/*
 * Holds three deferred ticket-page presenter actions behind Kotlin's Function0; the actionId set
 * at construction picks which one invoke runs, and each returns Unit.INSTANCE. Two branches cast
 * the presenter's tickets model to ModelTicketsImpl, so they throw ClassCastException if
 * getModelTickets returns another implementation.
 */
package app.tickets.mapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPresenter;

public final class TicketsPresenterAction implements Function0 {
    // Selects which action this shared callback performs.
    public final int actionId;
    public final TicketPresenter presenter;

    public TicketsPresenterAction(TicketPresenter ticketPresenter, int actionId) {
        this.actionId = actionId;
        this.presenter = ticketPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ((ModelTicketsImpl) this.presenter.getModelTickets()).syncTickets(TicketType.Active);
                return Unit.INSTANCE;
            case 1:
                TicketPresenter ticketPresenter = this.presenter;
                ((ModelTicketsImpl) ticketPresenter.getModelTickets()).scheduleRequest(ModelTicketsImpl.Request.FetchShowcaseShort.INSTANCE);
                return Unit.INSTANCE;
            default:
                TicketPresenter ticketPresenter2 = this.presenter;
                // Any actionId other than 0 or 1 reaches this branch. getCard is called with both
                // flags false, and its result is discarded.
                ProfileModelKt.getCard(ticketPresenter2.getProfileModel(), false, false);
                return Unit.INSTANCE;
        }
    }
}
