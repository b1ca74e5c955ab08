/*
 * Sends a click on the payment error screen to the controller's events relay through
 * RelayEvents.emit, passing an integer code, a Unit payload and the relay, in that order.
 */
package payment.error;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.payment.mvi.error.PaymentErrorController;

public final class PaymentErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentErrorController controller;

    public PaymentErrorClickListener(PaymentErrorController paymentErrorController, int kind) {
        this.kind = kind;
        this.controller = paymentErrorController;
    }

    @Override
    public final void onClick(View view) {
        Integer code;
        Unit payload;
        PublishRelay relay;
        // Kind 0 gives code 1. Every other kind, not only 1, gives code 2.
        switch (this.kind) {
            case 0:
                code = 1;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
            default:
                code = 2;
                payload = Unit.INSTANCE;
                relay = controller.events;
                break;
        }
        // The relay is the controller's events field as read at click time.
        RelayEvents.emit(code, payload, relay);
    }
}
