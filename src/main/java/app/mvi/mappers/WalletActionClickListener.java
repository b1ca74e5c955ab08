/*
 * Turns a click on a wallet action view into an event on the controller's events relay, ignoring
 * the clicked view. The kind fixed at construction picks an integer code. onClick then passes that
 * code, a Unit payload and the relay to RelayEvents.emit, in that order.
 */
package app.mvi.mappers;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsController;

public final class WalletActionClickListener implements View.OnClickListener {
    public final int kind;
    public final WalletActionsController controller;

    public WalletActionClickListener(WalletActionsController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        Integer code;
        Unit payload;
        PublishRelay relay;
        // Only the code varies by kind. Kind 0 gives 1001, kind 1 gives 1016 and kind 2 gives
        // 1009. Kinds 3 and 4 and any other value, negative ones included, all give 1.
        switch (this.kind) {
            case 0:
                code = 1001;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            case 1:
                code = 1016;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            case 2:
                code = 1009;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            case 3:
                code = 1;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            case 4:
                code = 1;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            default:
                code = 1;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
        }
        // The relay is read from the controller's events field on each click, not stored at
        // construction.
        RelayEvents.emit(code, payload, relay);
    }
}
