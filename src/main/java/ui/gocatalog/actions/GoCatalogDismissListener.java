/*
 * Emits an integer event code onto GoCatalogController's events whenever a dialog is dismissed.
 * The code is chosen by the index given at construction. Each branch pairs its code with
 * Unit.INSTANCE and passes it through RelayEvents.emitIntegerUnitPair. The dismissed dialog itself
 * is not read.
 */
package ui.gocatalog.actions;

import android.content.DialogInterface;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController;

public final class GoCatalogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Indices 0 to 5 have their own codes; any other value, negative included, falls to the
     * default, which emits 9906.
     */
    public final int caseIndex;
    public final GoCatalogController controller;

    public GoCatalogDismissListener(GoCatalogController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Integer event;
        Unit unit;
        // Some codes overlap with other classes. 8803 matches GoCatalogInvokeAction index 0, 8802
        // matches the click listener's index 6, and 9906 matches its index 10, so a dismissal and
        // those actions cannot be told apart by code.
        switch(caseIndex) {
            case 0:
                event = 8803;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 1:
                event = 1010;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 2:
                event = 9910;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 3:
                // Example: index 3 emits 1012, which binder case 7 filters with filterMap and no
                // delay argument.
                event = 1012;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 4:
                event = 8802;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 5:
                event = 9913;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            default:
                event = 9906;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
        }
    }
}
