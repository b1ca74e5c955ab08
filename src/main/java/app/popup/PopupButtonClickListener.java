/*
 * Connects a button click to one of the PopupDialog's callbacks: kind 0 fires the action callback,
 * and any other kind fires the close callback.
 */
package app.popup;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.popup.PopupDialog;

public final class PopupButtonClickListener implements View.OnClickListener {
    public final PopupDialog dialog;
    public final int kind;

    public PopupButtonClickListener(PopupDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is read at click time, not at construction, so one set on the
                // dialog later is still used. A null callback makes the click do nothing.
                Function0 actionListener = dialog.getOnActionClick();
                if (actionListener != null) {
                    actionListener.invoke();
                }
                return;
            default:
                Function0 closeListener = dialog.getOnCloseListener();
                if (closeListener != null) {
                    closeListener.invoke();
                }
        }
    }
}
