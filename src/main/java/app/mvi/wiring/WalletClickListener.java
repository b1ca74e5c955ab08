/*
 * Turns clicks on wallet views into controller events: kind picks an integer code, and
 * ProviderHelpers.emitIntegerUnitPair sends that code with Unit into controller.events.
 */
package app.mvi.wiring;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletController;

public final class WalletClickListener implements View.OnClickListener {
    public final int kind;
    public final WalletController controller;

    public WalletClickListener(WalletController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 5 map to codes 1002, 1015, 1006, 1016, 1005 and 1012; any other kind sends
        // 1001. Code 1012 is also sent by WalletDismissListener kind 0, so that click and that
        // dismiss reach the controller as the same event.
        switch (kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, controller.events);
                break;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1015, Unit.INSTANCE, controller.events);
                break;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(1006, Unit.INSTANCE, controller.events);
                break;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(1016, Unit.INSTANCE, controller.events);
                break;
            case 4:
                ProviderHelpers.emitIntegerUnitPair(1005, Unit.INSTANCE, controller.events);
                break;
            case 5:
                ProviderHelpers.emitIntegerUnitPair(1012, Unit.INSTANCE, controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
