/*
 * Dialog button listener that turns an action code fixed at construction into an integer event
 * code. It hands that code with Unit and the controller's events to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.ui.mapping2;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputController;

public final class BiometricDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BiometricInputController controller;

    public BiometricDialogClickListener(BiometricInputController biometricInputController, int action) {
        this.action = action;
        this.controller = biometricInputController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored; only the stored action picks the code: 0 gives 1005, 1
        // gives 1006, 2 gives 1008, and any other value, such as 7 or -1, falls to 1009.
        switch (this.action) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1005, Unit.INSTANCE, this.controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1006, Unit.INSTANCE, this.controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(1008, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1009, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
