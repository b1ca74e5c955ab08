/*
 * Turns a click on the document wallet screen into event 6 for action 0 or event 5 for any other
 * value. The event is emitted with a Unit payload through RelayEvents.emit onto the controller's
 * events relay.
 */
package ui.document;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.document.mvi.document.DocumentWalletController;

public final class DocumentRelayClickListener implements View.OnClickListener {

    // Selects which event the click emits
    public final int action;
    public final DocumentWalletController controller;

    public DocumentRelayClickListener(DocumentWalletController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        PublishRelay relay = controller.events;
        switch (action) {
            case 0:
                RelayEvents.emit(6, Unit.INSTANCE, relay);
                break;
            default:
                RelayEvents.emit(5, Unit.INSTANCE, relay);
                break;
        }
    }
}
