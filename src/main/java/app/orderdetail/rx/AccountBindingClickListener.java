/*
 * Turns a view click into one event on an account binding controller's relay, with the event type
 * picked by a selector fixed at construction. The first switch picks the type code, the second
 * picks the relay, and RelayEvents.emit sends the type with Unit as payload.
 */
package app.orderdetail.rx;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController;

// Sends the event type chosen by the selector into the controller's event relay.
public final class AccountBindingClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own cases and any other value gets 1014. Codes repeat: selectors 2
     * and 7 both give 1009, and 3 and 8 both give 1010.
     */
    public final int selector;
    public final AccountBindingController controller;

    public AccountBindingClickListener(AccountBindingController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        PublishRelay events = null;
        Integer type;
        // Example: selector 5 sets type to 1015 and breaks out before the relay switch.
        switch (selector) {
            case 0: type = 1018;
                break;
            case 1: type = 1005;
                break;
            case 2: type = 1009;
                break;
            case 3: type = 1010;
                break;
            case 4: type = 1002;
                break;
            case 5: type = 1015;
                break;
            case 6: type = 1007;
                break;
            case 7: type = 1009;
                break;
            case 8: type = 1010;
                break;
            case 9: type = 1004;
                break;
            default: type = 1014;
        }
        // No case here ends with break, so control falls through to default from any entry point
        // and every selector ends with events set to controller.events.
        switch (selector) {
            case 0: events = controller.events;
            case 1: events = controller.events;
            case 2: events = controller.events;
            case 3: events = controller.events;
            case 4: events = controller.events;
            case 5: events = controller.events;
            case 6: events = controller.events;
            case 7: events = controller.events;
            case 8: events = controller.events;
            case 9: events = controller.events;
            default: events = controller.events;
        }
        // Runs on every click; the clicked view is not read.
        RelayEvents.emit(type, Unit.INSTANCE, events);
    }
}
