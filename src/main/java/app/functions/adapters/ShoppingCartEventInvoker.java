/*
 * Emits one fixed integer event code, paired with Unit, on the ShoppingCartController's events
 * relay each time it is invoked, so it can be handed out as a no-argument callback. The type
 * chosen at construction decides the code, and invoke returns Unit once the emission call is made.
 */
package app.functions.adapters;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartController;

public final class ShoppingCartEventInvoker implements Function0 {
    // Selects which event code is emitted.
    public final int type;

    public final ShoppingCartController controller;

    public ShoppingCartEventInvoker(ShoppingCartController shoppingCartController, int type) {
        this.type = type;
        this.controller = shoppingCartController;
    }

    @Override
    public final Object invoke() {
        Integer code;
        PublishRelay publishRelay;
        // The mapping is: 0 gives 6, 1 gives 11, 2 gives 10, 3 gives 9, 4 gives 8 and 5 gives 13.
        // Any other type, including negative ones, emits 7.
        switch (this.type) {
            case 0:
                publishRelay = this.controller.events;
                code = 6;
                break;
            case 1:
                publishRelay = this.controller.events;
                code = 11;
                break;
            case 2:
                publishRelay = this.controller.events;
                code = 10;
                break;
            case 3:
                publishRelay = this.controller.events;
                code = 9;
                break;
            case 4:
                publishRelay = this.controller.events;
                code = 8;
                break;
            case 5:
                publishRelay = this.controller.events;
                code = 13;
                break;
            default:
                publishRelay = this.controller.events;
                code = 7;
                break;
        }
        // Every branch targets the same relay and only the code differs. The helper receives the
        // code, the Unit payload and the relay, in that order.
        ProviderHelpers.emitIntegerUnitPair(code, Unit.INSTANCE, publishRelay);
        return Unit.INSTANCE;
    }
}
