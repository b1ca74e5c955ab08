package app.popup;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a dialog button's action. kind is left from the merged class, whose other job was a
 * library's own code and is not kept here.
 */
public final class DialogActionInvoker implements Function0 {
    public final Function0 action;
    public final boolean dismissDialog;
    public final Object dialog;
    public final int kind;

    public DialogActionInvoker(Function0 action, boolean dismissDialog, Object dialog, int kind) {
        this.kind = kind;
        this.action = action;
        this.dismissDialog = dismissDialog;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        AlertDialog idialog = (AlertDialog) dialog;
        // The action runs before any dismissal. With dismissDialog false, the dialog stays open
        // afterwards. This always returns Unit.
        action.invoke();
        if (dismissDialog) {
            idialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
