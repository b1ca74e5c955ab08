/*
 * Supplies on demand either a side effect or an object for the favorites screen: variant 0 hands
 * event code 8803 with the GoFavoritesController's events relay to
 * ProviderHelpers.emitIntegerUnitPair and returns Unit.INSTANCE, while every other variant returns
 * an EndlessRecyclerViewScrollListener.
 */
package app.favorites.mapping;

import com.jakewharton.rxrelay2.PublishRelay;

import go.favorites.GoFavoritesController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener;

import app.crypto.helpers.ProviderHelpers;
import app.rx.adapters.OrdersHistoryFunction2;

public final class FavoritesScrollFactory implements Function0{
    public final int variant;

    public FavoritesScrollFactory(GoFavoritesController controller, int variant){
        this.variant = variant;
        this.controller = controller;
    }

    public final GoFavoritesController controller;

    @Override
    public final Object invoke() {
        Object result;

        switch (variant){
            case 0:
                PublishRelay relay = this.controller.events;
                Integer event =  8803;
                Unit unit = Unit.INSTANCE;
                ProviderHelpers.emitIntegerUnitPair(event, unit, relay);
                result = unit;
                break;
            default:
                // A new listener wrapping a new OrdersHistoryFunction2, built on the same
                // controller with argument 24, is made on each invoke, so two calls yield two
                // separate listeners.
                result = new EndlessRecyclerViewScrollListener(new OrdersHistoryFunction2(this.controller, 24));
        }

        return result;
    }
}
