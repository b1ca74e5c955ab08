/*
 * Zero-argument function that asks a model held by a SendMessagePresenter to reload data, then
 * returns Unit. Variant 0 refreshes the profile model; any other variant requests user info from
 * the wallet settings model.
 */
package app.mvi.glue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessagePresenter;

public final class SendMessagePresenterAction implements Function0 {
    public final int variant;
    public final SendMessagePresenter presenter;

    public SendMessagePresenterAction(SendMessagePresenter presenter, int variant) {
        this.variant = variant;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // The model getter is called on each invocation, so whichever model the presenter holds at
        // that moment is the one used.
        switch (variant) {
            case 0:
                ProfileModelKt.refresh(this.presenter.getProfileModel());
                return Unit.INSTANCE;
            default:
                this.presenter.getWalletSettingsModel().requestUserInfo();
                return Unit.INSTANCE;
        }
    }
}
