/*
 * Zero-argument callback that emits a fixed product card event code with a Unit payload to the
 * controller's events and then returns Unit.
 */
package app.mapping5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardController;

public final class ProductCardRelayAction implements Function0 {
    public final int type;
    public final ProductCardController controller;

    public ProductCardRelayAction(ProductCardController productCardController, int type) {
        this.type = type;
        this.controller = productCardController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int event;
        // Type 0 emits 9915, type 1 emits 9907, and every other type emits 9904.
        switch (this.type) {
            case 0:
                event = 9915;
                break;
            case 1:
                event = 9907;
                break;
            default:
                event = 9904;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(event, Unit.INSTANCE, this.controller.events);
        return Unit.INSTANCE;
    }
}
