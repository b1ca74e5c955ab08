/*
 * Wraps one wallet settings model refresh as a no-argument Kotlin function for the presenter. Kind
 * 0 refreshes the profile and any other kind refreshes the settings. The call runs on every
 * invoke, and Unit is returned.
 */
package dorsania;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaPresenter;

public final class DorsaNiaAction implements Function0 {
    public final DorsaNiaPresenter presenter;
    public final int kind;

    public DorsaNiaAction(DorsaNiaPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind){
            case 0:
                presenter.walletSettingsModel.refreshProfile();
                break;
            default:
                presenter.walletSettingsModel.refreshSettings();
                break;

        }
        return Unit.INSTANCE;
    }
}
