/*
 * Maps a view click to a ProviderHelpers.emitIntegerUnitPair call with Unit and the wallet profile
 * controller's events, using code 1001 for kind 0 and 1002 otherwise.
 */
package dorsania;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaController;

public final class DorsaNiaClickListener implements View.OnClickListener {
    public final int kind;
    public final DorsaNiaController controller;


    public DorsaNiaClickListener(DorsaNiaController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.events);
                break;
            // The view argument is unused, so all views sharing a listener of this kind emit the
            // same code.
            default:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, controller.events);
                break;
        }

    }
}
