/*
 * A callback that relays a delivery event to the controller's events as an integer code plus Unit.
 * Variant 0 emits 3, variant 1 emits 11 and any other variant emits 19, and invoke then returns
 * Unit.
 */
package delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryController;

public final class DeliveryRelayAction implements Function0 {
    public final int variant;
    public final DeliveryController controller;

    public DeliveryRelayAction(DeliveryController deliveryController, int variant) {
        this.variant = variant;
        this.controller = deliveryController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The codes are not derived from the variant, so variants 2 and 5 both land in the default
        // branch and emit 19.
        switch (this.variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(11, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            default:
                ProviderHelpers.emitIntegerUnitPair(19, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
        }
    }
}
