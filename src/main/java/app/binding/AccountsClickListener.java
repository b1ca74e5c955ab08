/*
 * Turns a click into a numeric event code and sends it, paired with Unit, to the accounts
 * controller's event stream. The type fixed at construction picks the code, so one class serves
 * several buttons.
 */
package app.binding;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController;

public final class AccountsClickListener implements View.OnClickListener {
    public final int type;
    public final AccountsController controller;

    public AccountsClickListener(AccountsController accountsController, int type) {
        this.type = type;
        this.controller = accountsController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int event;
        // Type 5, for example, sends 1007. Type 1 and any type outside 0 to 6 both send 1020.
        switch (this.type) {
            case 0:
                event = 1001;
                break;
            case 1:
                event = 1020;
                break;
            case 2:
                event = 1004;
                break;
            case 3:
                event = 1018;
                break;
            case 4:
                event = 1019;
                break;
            case 5:
                event = 1007;
                break;
            case 6:
                event = 1008;
                break;
            default:
                event = 1020;
                break;
        }
        // The payload is always Unit, so only the code tells the controller which button was
        // pressed.
        ProviderHelpers.emitIntegerUnitPair(event, Unit.INSTANCE, this.controller.events);
    }
}
