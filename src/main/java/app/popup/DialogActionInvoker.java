package app.popup;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

/**
 * Serves two unrelated jobs selected by kind. What action, dismissDialog and dialog hold therefore
 * depends on kind.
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
        switch (kind) {
            case 0:
                AlertDialog idialog = (AlertDialog) dialog;
                // The action runs before any dismissal. With dismissDialog false, the dialog stays
                // open afterwards. This branch always returns Unit.
                action.invoke();
                if (dismissDialog) {
                    idialog.dismiss();
                }
                return Unit.INSTANCE;
            default:
                // Here the fields carry an HTTP/2 reader, its boolean flag and the received settings
                return Http2Connection.ReaderRunnable.d((Http2Connection.ReaderRunnable) action, dismissDialog, (Settings) dialog);
        }
    }
}
