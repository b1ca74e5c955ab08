/*
 * Sends code 1017 with the dialog's bankId when the delete-confirmation dialog is dismissed.
 * Closing the dialog therefore yields the same event as the non-zero-type button in
 * DeleteConfirmClickListener.
 */
package app.binding;

import android.content.DialogInterface;

import app.relay.Utils;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen;

public final class DeleteConfirmDismissListener implements DialogInterface.OnDismissListener {
    public final AccountsController controller;
    public final AccountsScreen.DeleteConfirmDialog dialog;

    public DeleteConfirmDismissListener(AccountsController accountsController, AccountsScreen.DeleteConfirmDialog deleteConfirmDialog) {
        this.controller = accountsController;
        this.dialog = deleteConfirmDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // bankId is read from the dialog when the dismissal happens.
        Utils.publishIntegerPair(1017, this.dialog.bankId, this.controller.events);
    }
}
