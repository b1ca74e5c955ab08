/*
 * Bundles two deferred showcase presenter actions behind Kotlin's Function0, so a caller can hold
 * a no-argument callback and run it later through invoke. The actionId chosen at construction
 * picks the branch, and each branch returns Unit.INSTANCE because Function0 must yield a value.
 */
package app.mvi.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcasePresenter;

public final class ShowcasePresenterAction implements Function0 {
    // Selects which action this shared callback performs.
    public final int actionId;
    public final ShowcasePresenter presenter;

    public ShowcasePresenterAction(ShowcasePresenter showcasePresenter, int actionId) {
        this.actionId = actionId;
        this.presenter = showcasePresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ShowcasePresenter showcasePresenter = this.presenter;
                // Calls ProfileModelKt.getCard with both boolean flags false, and its result is
                // not kept.
                ProfileModelKt.getCard(showcasePresenter.getProfileModel(), false, false);
                return Unit.INSTANCE;
            default:
                // Every actionId other than 0 pushes TicketType.All into the presenter's action
                // relay.
                this.presenter.getActionRelay().accept(TicketType.All);
                return Unit.INSTANCE;
        }
    }
}
