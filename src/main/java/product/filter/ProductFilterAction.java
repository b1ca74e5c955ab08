/*
 * Zero-argument callback for the product filter screen that sends an integer code with Unit
 * through the controller's events relay via ProviderHelpers.emitIntegerUnitPair. Kind 0 sends
 * 1004, and any other kind sends 1005. In both cases invoke returns Unit.
 */
package product.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController;

public final class ProductFilterAction implements Function0
{
    public final int kind;
    public final ProductFilterController controller;

    public ProductFilterAction(ProductFilterController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                ProviderHelpers.emitIntegerUnitPair(1005, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 0: {
                ProviderHelpers.emitIntegerUnitPair(1004, Unit.INSTANCE, this.controller.events);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
