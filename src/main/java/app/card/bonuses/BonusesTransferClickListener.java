/*
 * Turns a view click into a call to ProviderHelpers.emitIntegerUnitPair with the controller's
 * events, Unit and a code chosen by the kind given at construction: 1001 for kind 0, 1003
 * otherwise.
 */
package app.card.bonuses;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferController;

public final class BonusesTransferClickListener implements View.OnClickListener {
    public final BonusesTransferController controller;
    public final int kind;

    public BonusesTransferClickListener(BonusesTransferController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
       switch (this.kind){
           case 0:
               ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.events);
               break;
           // The clicked view is never read, so only kind decides the code.
           default:
               ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, controller.events);
               break;
       }
    }
}
