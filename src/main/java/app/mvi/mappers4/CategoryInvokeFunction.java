/*
 * Wraps one category event as a no-argument Kotlin function. Invoke emits Unit on the controller's
 * relay under a number chosen by id, then returns Unit, so it can stand wherever a Function0
 * callback is expected.
 */
package app.mvi.mappers4;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController;

// Sends the event id selected by id to the controller's event relay.
public final class CategoryInvokeFunction implements Function0 {
    public final int id;
    public final CategoryController controller;

    public CategoryInvokeFunction(CategoryController categoryController, int id) {
        this.id = id;
        this.controller = categoryController;
    }

    @Override
    public final Object invoke() {
        // The relay is read before the switch, so every id takes it at call time rather than at
        // construction.
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            case 0:
                RelayEvents.emit(1011, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            case 1:
                RelayEvents.emit(1007, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            case 2:
                RelayEvents.emit(1012, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            case 3:
                // For example, id 3 emits 1003; ids 0 to 5 each have their own number.
                RelayEvents.emit(1003, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            case 4:
                RelayEvents.emit(1006, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            case 5:
                RelayEvents.emit(1013, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
            // Any id outside 0 to 5, negative ones included, emits 1014.
            default:
                RelayEvents.emit(1014, Unit.INSTANCE, relay);
                return Unit.INSTANCE;
        }
    }
}
