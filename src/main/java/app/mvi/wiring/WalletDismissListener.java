/*
 * Reports a dialog dismissal to a WalletController by sending an integer code paired with Unit
 * into controller.events.
 */
package app.mvi.wiring;

import android.content.DialogInterface;

import app.crypto.helpers.ProviderHelpers;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController;

public final class WalletDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final WalletController controller;

    public WalletDismissListener(WalletController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Kind 0 sends 1012, the same code WalletClickListener kind 5 sends; any other kind sends
        // 1004.
        switch (kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1012, Unit.INSTANCE, controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(1004, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
