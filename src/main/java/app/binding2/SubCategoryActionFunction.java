/*
 * A zero-argument Kotlin function that pushes one event code with a Unit payload into the sub
 * category controller's events relay. The code is picked by the id fixed at construction, so one
 * class serves several actions. Callers must pass the id that matches the event they want, and the
 * mapping exists only in the switch below.
 */
package app.binding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController;

public final class SubCategoryActionFunction implements Function0 {

    // Selects which event code this shared action emits.
    public final int id;
    public final SubCategoryController controller;

    public SubCategoryActionFunction(SubCategoryController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5 each map to their own code, and any other id, negative ones included, falls
        // through to 1007. An unknown id therefore still emits an event rather than failing.
        switch (this.id) {
            case 0:
                RelayEvents.emit(1008, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 1:
                RelayEvents.emit(1005, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 2:
                RelayEvents.emit(1006, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 3:
                RelayEvents.emit(1003, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 4:
                RelayEvents.emit(1001, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 5:
                RelayEvents.emit(1013, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            default:
                RelayEvents.emit(1007, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
        }
    }
}
