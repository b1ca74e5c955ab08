/*
 * A zero-argument Kotlin callback that triggers a model call through QrCodePresenter, chosen by
 * kind, and returns Unit.INSTANCE in every branch. Kind 0 calls ProfileModelKt.getCard on the
 * profile model with true and false. Kind 1 refreshes the profile model, and any other kind
 * refreshes the wallet settings model.
 */
package app.mvi.mapping2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.profile.ProfileModelKt;
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodePresenter;

public final class QrCodeActionFunction implements Function0 {
    public final int kind;
    public final QrCodePresenter presenter;

    public QrCodeActionFunction(QrCodePresenter qrCodePresenter, int kind) {
        this.kind = kind;
        this.presenter = qrCodePresenter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ProfileModelKt.getCard(presenter.getProfileModel(), true, false);
                return Unit.INSTANCE;
            case 1:
                ProfileModelKt.refresh(presenter.getProfileModel());
                return Unit.INSTANCE;
            default:
                presenter.getWalletSettingsModel().refresh();
                return Unit.INSTANCE;
        }
    }
}
