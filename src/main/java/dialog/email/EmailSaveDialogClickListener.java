/*
 * Handles the two buttons of an email save dialog: kind 0 acts as save, and any other kind acts as
 * cancel.
 */
package dialog.email;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

import com.selsalix.ui_scan_and_go.step_two.dialog.EmailSaveDialog;

public final class EmailSaveDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final EmailSaveDialog dialog;

    public EmailSaveDialogClickListener(EmailSaveDialog emailSaveDialog, int kind) {
        this.kind = kind;
        this.dialog = emailSaveDialog;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> draneVanInvoker;
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before its listener is looked up and run. So it closes
                // even when no save listener is set, and the callback runs after dismissal.
                EmailSaveDialog emailSaveDialog = this.dialog;
                emailSaveDialog.dismiss();
                draneVanInvoker = emailSaveDialog.getOnSaveListener();
                if (draneVanInvoker != null) {
                    draneVanInvoker.invoke();
                    return;
                }
                return;
            default:
                // Same order for cancel, reading the cancel listener instead.
                EmailSaveDialog emailSaveDialog2 = this.dialog;
                emailSaveDialog2.dismiss();
                draneVanInvoker = emailSaveDialog2.getOnCancelListener();
                if (draneVanInvoker != null) {
                    draneVanInvoker.invoke();
                    return;
                }
                return;
        }
    }
}
