/*
 * Sends one of three integer codes, with Unit, to the PelreTraController's events when a view is
 * clicked. Kind, set once, picks the code.
 */
package app.pelretra;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.PelreTraController;

public final class PelreTraClickListener implements View.OnClickListener {
    public final PelreTraController controller;
    public final int kind;

    public PelreTraClickListener(PelreTraController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 sends 1000 and kind 1 sends 1001; any other kind, not only 2, sends 1002.
        switch (kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1000,Unit.INSTANCE,controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1001,Unit.INSTANCE,controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1002,Unit.INSTANCE,controller.events);
        }
    }
}
