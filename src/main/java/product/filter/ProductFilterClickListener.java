/*
 * Click listener for product filter views that turns a click into a code on the controller's
 * events relay via ProviderHelpers.emitIntegerUnitPair. The clicked view itself is never read.
 */
package product.filter;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterController;

public final class ProductFilterClickListener implements View.OnClickListener
{
    public final int kind;
    public final ProductFilterController controller;

    public ProductFilterClickListener(ProductFilterController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 sends 1001 and kind 1 sends 1002. Every other kind, for example 2 or -1, sends
        // 1003.
        switch (this.kind) {
            default: {
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 1: {
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 0: {
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, this.controller.events);
                break;
            }
        }
    }
}
