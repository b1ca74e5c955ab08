/*
 * Turns clicks on a DraneVanScreenController screen into event codes on the controller's events
 * relay. Kinds 0 to 2 and the default only send a code, sharing one emit at the end of onClick.
 * Kinds 3 to 5 send their code and then close a dialog held by the controller, returning early so
 * the shared emit is skipped.
 */
package app.dranevan;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class DraneVanClickListener implements View.OnClickListener {
    public final int kind;
    public final DraneVanScreenController controller;

    public DraneVanClickListener(DraneVanScreenController draneVanScreenController, int kind) {
        this.kind = kind;
        this.controller = draneVanScreenController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay eventsRelay;
        AppCompatDialog clearListDialog;
        Integer value;
        Unit unit;
        // For example, kind 1 sets value 10016 and breaks to the final emit, while an unknown kind
        // such as 9 sends 100010.
        switch (kind) {
            case 0:
                eventsRelay = controller.events;
                value = 10015;
                unit = Unit.INSTANCE;
                break;
            case 1:
                eventsRelay = controller.events;
                value = 10016;
                unit = Unit.INSTANCE;
                break;
            case 2:
                eventsRelay = controller.events;
                value = 10017;
                unit = Unit.INSTANCE;
                break;
            case 3:
                eventsRelay = controller.events;
                // The event goes out before the dialog is dismissed, so it is sent even if the
                // controller holds no clearDialog.
                ProviderHelpers.emitIntegerUnitPair(10019, Unit.INSTANCE, eventsRelay);
                clearListDialog = controller.clearDialog;
                // The null check lets this branch run when the controller holds no clearDialog;
                // only the dismissal is skipped.
                if (clearListDialog != null) {
                    clearListDialog.dismiss();
                }
                return;
            case 4:
                eventsRelay = controller.events;
                ProviderHelpers.emitIntegerUnitPair(10020, Unit.INSTANCE, eventsRelay);
                // Kind 4 differs from kind 3 only in its code, 10020, and closes the same
                // clearDialog.
                clearListDialog = controller.clearDialog;
                if (clearListDialog != null) {
                    clearListDialog.dismiss();
                }
                return;
            case 5:
                eventsRelay = controller.events;
                ProviderHelpers.emitIntegerUnitPair(10021, Unit.INSTANCE, eventsRelay);
                // This kind closes confirmDialog, not clearDialog. Its code 10021 equals
                // the one sent on pull-to-refresh.
                clearListDialog = controller.confirmDialog;
                if (clearListDialog != null) {
                    clearListDialog.dismiss();
                }
                return;
            default:
                eventsRelay = controller.events;
                value = 100010;
                unit = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(value, unit, eventsRelay);
    }
}
