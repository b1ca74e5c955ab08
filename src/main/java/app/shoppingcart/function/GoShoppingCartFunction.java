/*
 * Adapts a Kotlin one-argument function to the shopping cart controller's callbacks. Variant 0
 * handles coupon submission, 1 handles coupon text changes and any other value handles selection
 * changes. The argument is cast to String or Boolean per variant, so an argument of the wrong type
 * throws ClassCastException.
 */
package app.shoppingcart.function;

import go.shoppingcart.list.GoShoppingCartEpoxyController;

import kotlin.jvm.functions.Function1;

public final class GoShoppingCartFunction implements Function1 {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final GoShoppingCartEpoxyController controller;

    public GoShoppingCartFunction(GoShoppingCartEpoxyController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return GoShoppingCartEpoxyController.onCouponSubmit(controller, (String) obj);
            case 1:
                return GoShoppingCartEpoxyController.onCouponTextChanged(controller, (String) obj);
            default:
                return GoShoppingCartEpoxyController.onSelectionChanged(controller, (Boolean) obj);
        }
    }
}
