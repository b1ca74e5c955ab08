/*
 * Emits one event into an account binding controller's relay each time a dialog is dismissed, with
 * the type code picked by a selector fixed at construction; the dialog argument is not read.
 */
package app.orderdetail.rx;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController;

// Sends the event type chosen by the selector into the controller's event relay when a dialog closes.
public final class AccountBindingDismissListener implements DialogInterface.OnDismissListener {
    public final int selector;
    public final AccountBindingController controller;

    public AccountBindingDismissListener(AccountBindingController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PublishRelay events = null;
        Integer type;
        // Selectors 0, 1 and 2 give 1012, 1013 and 1008; any other value gives 1024.
        switch (selector) {
            case 0: type = 1012;
                break;
            case 1: type = 1013;
                break;
            case 2: type = 1008;
                break;
            default: type = 1024;
        }
        // Every case falls through to default, so the relay is controller.events whatever the
        // selector.
        switch (selector) {
            case 0: events = controller.events;
            case 1: events = controller.events;
            case 2: events = controller.events;
            default: events = controller.events;
        }
        RelayEvents.emit(type, Unit.INSTANCE, events);
    }
}
