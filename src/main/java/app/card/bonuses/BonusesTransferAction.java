/*
 * Wraps one of two presenter refresh calls as a no-argument Kotlin function, chosen by the kind
 * given at construction. Kind 0 calls fetchProfile(false) on the profile model. Any other kind
 * schedules the FetchTransfers request on the bonuses transfer model. Both paths return Unit.
 */
package app.card.bonuses;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.BonusesTransferModelImpl;
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl;
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferPresenter;

public final class BonusesTransferAction implements Function0 {
    public final int kind;

    public final BonusesTransferPresenter presenter;

    public BonusesTransferAction(BonusesTransferPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                ((ProfileModelImpl) presenter.profileModel).fetchProfile(false);
                break;
            // Every kind other than 0, including negative values, lands here, so kinds 1 and 7
            // behave alike.
            default:
                ((BonusesTransferModelImpl) presenter.bonusesTransferModel).scheduleRequest(BonusesTransferModelImpl.Request.FetchTransfers.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
