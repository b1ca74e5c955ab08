/*
 * Wraps one catalog event emission as a no-argument Kotlin function, so code that takes a
 * Function0 callback can push an event code onto GoCatalogController's events. invoke picks the
 * code from the index fixed at construction. It then emits the code with Unit.INSTANCE through
 * RelayEvents.emitIntegerUnitPair and returns Unit.INSTANCE.
 */
package ui.gocatalog.actions;

import app.relay.RelayEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController;

public final class GoCatalogInvokeAction implements Function0 {
    public final int caseIndex;
    public final GoCatalogController controller;

    public GoCatalogInvokeAction(GoCatalogController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        Integer event;
        Unit unit;
        // Codes 1008, 1009, 1011, 1005 and the default's 1007 are each selected by a binder case
        // that uses filterMapDebounce with 325L.
        switch(caseIndex) {
            case 0:
                event = 8803;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 1:
                event = 1008;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 2:
                event = 1009;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 3:
                event = 1011;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 4:
                event = 1005;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            // Any index other than 0 to 4 lands here.
            default:
                event = 1007;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
        }
        // Function0 must return a value, so Unit.INSTANCE is returned whichever branch ran.
        return Unit.INSTANCE;
    }
}
