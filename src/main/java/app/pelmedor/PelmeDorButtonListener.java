/*
 * Turns button clicks on a PelmeDorController screen into small integer event codes on the
 * controller's events relay. After the switch picks the code, it is sent with Unit.INSTANCE
 * through ProviderHelpers.emitIntegerUnitPair.
 */
package app.pelmedor;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorController;

public final class PelmeDorButtonListener implements View.OnClickListener {
    public final int kind;
    public final PelmeDorController controller;

    public PelmeDorButtonListener(PelmeDorController pelmeDorController, int kind) {
        this.kind = kind;
        controller = pelmeDorController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay eventsRelay;
        Integer value;
        Unit unit;
        // Kinds 0 and 2 both send 6, kind 1 sends 5, and kind 3 or any other value sends 7; the
        // value is boxed to Integer before the shared emit.
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                value = 6;
                unit = Unit.INSTANCE;
                break;
            case 1:
                eventsRelay = controller.events;
                value = 5;
                unit = Unit.INSTANCE;
                break;
            case 2:
                eventsRelay = controller.events;
                value = 6;
                unit = Unit.INSTANCE;
                break;
            default:
                eventsRelay = controller.events;
                value = 7;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(value, unit, eventsRelay);
    }
}
