/*
 * Maps a dialog button press to a ProviderHelpers.emitIntegerUnitPair call with Unit and the
 * controller's events, using code 1004 for kind 0 and 1003 for any other kind.
 */
package dorsania;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaController;

public final class DorsaNiaDialogListener implements DialogInterface.OnClickListener {
    public final DorsaNiaController controller;
    public final int kind;

    public DorsaNiaDialogListener(DorsaNiaController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither dialog nor which is read, so only a separate instance per kind can tell two
        // buttons apart.
        switch (this.kind){
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1004, Unit.INSTANCE, controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
