/*
 * Dialog button listener for the send-message screen that closes the dialog and then reports the
 * click to a SendMessageController. The event code depends on the variant fixed at construction,
 * and the dialog resource id is passed along with it to Utils.publishIntegerPair together with
 * controller.events.
 */
package app.mvi.glue;

import android.content.DialogInterface;

import app.relay.Utils;
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController;

public final class SendMessageDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final SendMessageController controller;
    public final int dialogResId;

    public SendMessageDialogClickListener(SendMessageController controller, int dialogResId, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.dialogResId = dialogResId;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Variant 0 sends code 11 and every other value sends code 12. The button index is
        // ignored, so positive and negative buttons of one dialog report the same code. The dialog
        // is dismissed before publishing, so it closes even if publishing throws.
        switch (variant) {
            case 0:
                dialog.dismiss();
                Utils.publishIntegerPair(11, dialogResId, controller.events);
                break;
            default:
                dialog.dismiss();
                Utils.publishIntegerPair(12, dialogResId, controller.events);
                break;
        }
    }
}
