/*
 * Reports that an accounts dialog was dismissed by sending a code with a Unit payload to the
 * controller's event stream. The type given at construction chooses the code.
 */
package app.binding;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController;

public final class AccountsDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final AccountsController controller;

    public AccountsDismissListener(AccountsController accountsController, int type) {
        this.type = type;
        this.controller = accountsController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int event;
        // Only type 0 maps to 1020; every other type, negative ones included, sends 1011.
        switch (this.type) {
            case 0:
                event = 1020;
                break;
            default:
                event = 1011;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(event, Unit.INSTANCE, this.controller.events);
    }
}
