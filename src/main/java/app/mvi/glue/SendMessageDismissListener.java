/*
 * Forwards a dialog's dismissal to SendMessageController.events as an integer code paired with
 * Unit, choosing the code from the variant fixed at construction.
 */
package app.mvi.glue;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController;

public final class SendMessageDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final SendMessageController controller;

    public SendMessageDismissListener(SendMessageController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Variant 0 emits 13, variant 1 emits 7, and any other value, for example 2 or -1, emits
        // 3. The dialog argument itself is never read.
        switch (variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(13, Unit.INSTANCE, controller.events);
                break;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(7, Unit.INSTANCE, controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, controller.events);
                break;
        }
    }
}
