/*
 * Acts as a Kotlin no-argument function bound to a favorites controller. Selector 0 builds an
 * endless-scroll listener for the list. The other selectors emit an integer code with Unit on the
 * controller's events stream and return Unit.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import app.rx.adapters.OrdersHistoryFunction2;
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController;

public final class FavoritesLazyAction implements Function0 {
    public FavoritesLazyAction(FavoritesController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Selectors 1 and 2 emit codes 1008 and 1003, and every other value emits 1011.
        switch (selector) {
            case 0:
                // Each call creates a new scroll listener whose callback is an
                // OrdersHistoryFunction2 bound to this controller with selector 3, so repeated
                // calls give separate instances.
                return new EndlessRecyclerViewScrollListener(new OrdersHistoryFunction2(controller, 3));
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1008, Unit.INSTANCE, controller.events);
                return Unit.INSTANCE;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, controller.events);
                return Unit.INSTANCE;
            default:
                ProviderHelpers.emitIntegerUnitPair(1011,
                        Unit.INSTANCE, controller.events);
                return Unit.INSTANCE;
        }
    }

    public final int selector;
    public final FavoritesController controller;
}
