/*
 * Turns a click into an event on the favorites controller's events stream. The selector fixed at
 * construction picks which integer code is sent, paired with Unit, through
 * ProviderHelpers.emitIntegerUnitPair. Each button gets its own listener instance that shares one
 * controller, and the selector is the only value that decides the event.
 */
package app.functions;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController;

public final class FavoritesClickListener implements View.OnClickListener {
    public FavoritesClickListener(FavoritesController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p) {
        // Selectors 0 to 4 send codes 1006, 1007, 1002, 1001 and 1009. Any other value, including
        // a negative one, falls through to 1010.
        switch (selector) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1006,
                        Unit.INSTANCE, controller.events);
                return;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1007,
                        Unit.INSTANCE, controller.events);
                return;
            case 2:
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, controller.events);
                return;
            case 3:
                ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, controller.events);
                return;
            case 4:
                ProviderHelpers.emitIntegerUnitPair(1009,
                        Unit.INSTANCE, controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(1010,
                        Unit.INSTANCE, controller.events);
                return;
        }
    }

    /**
     * Set once in the constructor and only read on click.
     */
    public final int selector;
    public final FavoritesController controller;
}
