/*
 * On a click, sends the referral link held in a WalletScreen.ReferralDialogState to a
 * WalletController's events, paired with code 1010 for kind 0 or 1011 for any other kind.
 */
package app.mvi.wiring;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletScreen;

public final class WalletReferralClickListener implements View.OnClickListener {
    public final int kind;
    public final WalletScreen.ReferralDialogState state;
    public final WalletController controller;

    public WalletReferralClickListener(WalletScreen.ReferralDialogState state, WalletController controller, int kind) {
        this.kind = kind;
        this.state = state;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // The link is read at click time, not at construction; when it is null no event is
                // sent and the click has no effect.
                String referralLink = state.getReferralLink();
                if (referralLink != null) {
                    ProviderHelpers.emitIntegerStringPair(1010, referralLink, controller.events);
                }
                break;
            }
            default: {
                String referralLink = state.getReferralLink();
                if (referralLink != null) {
                    ProviderHelpers.emitIntegerStringPair(1011, referralLink, controller.events);
                }
                break;
            }
        }
    }
}
