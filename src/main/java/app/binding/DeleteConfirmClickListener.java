/*
 * Handles both buttons of the delete-confirmation dialog. Each sends an event keyed by the
 * dialog's bankId to the accounts controller's events.
 */
package app.binding;

import android.view.View;

import kotlin.Pair;

import app.relay.Utils;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final AccountsController controller;
    public final AccountsScreen.DeleteConfirmDialog dialog;

    public DeleteConfirmClickListener(AccountsController accountsController, AccountsScreen.DeleteConfirmDialog deleteConfirmDialog, int type) {
        this.type = type;
        this.controller = accountsController;
        this.dialog = deleteConfirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 sends code 1016 with both bankId and linkType, passing the nested pair straight
        // to the relay. Any other type sends 1017 with bankId alone through
        // Utils.publishIntegerPair, the same event the dismiss listener emits.
        switch (this.type) {
            case 0:
                this.controller.events.accept(new Pair<>(1016, new Pair<>(this.dialog.bankId, this.dialog.linkType)));
                return;
            default:
                Utils.publishIntegerPair(1017, this.dialog.bankId, this.controller.events);
                return;
        }
    }
}
