/*
 * Turns a click on a catalog-screen view into one integer event code on GoCatalogController's
 * events stream, so one listener class can serve many buttons. The constructor fixes which branch
 * runs. onClick pairs that branch's code with Unit.INSTANCE and passes both, with
 * controller.events, to RelayEvents.emitIntegerUnitPair. The clicked View is never read.
 * GoCatalogViewIntentBinder filters the same events stream by these codes, so a code emitted here
 * is picked up downstream only where a binder case selects it.
 */
package ui.gocatalog.actions;

import android.view.View;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController;

public final class GoCatalogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed at construction. Values 0 to 15 have their own
     * cases; any other value, negative included, falls to the default.
     */
    public final int caseIndex;
    /**
     * Owner of the events stream that every branch writes to. controller.events is read at click
     * time, not at construction.
     */
    public final GoCatalogController controller;

    public GoCatalogClickListener(GoCatalogController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        Integer event;
        Unit unit;
        // Several indices share a code: 1, 11 and 13 all emit 9911, and 2 and 5 both emit 8801, so
        // those clicks cannot be told apart by code downstream.
        switch(caseIndex) {
            case 0:
                event = 1021;
                unit = Unit.INSTANCE;
                // Example: index 0 emits 1021, which binder case 1 selects through
                // filterMapDebounce with 325L.
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 1:
                event = 9911;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 2:
                event = 8801;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 3:
                event = 1023;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 4:
                event = 9915;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 5:
                event = 8801;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 6:
                event = 8802;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 7:
                event = 9912;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 8:
                event = 1022;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 9:
                event = 9914;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 10:
                event = 9906;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 11:
                event = 9911;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 12:
                event = 1020;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 13:
                event = 9911;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 14:
                event = 1000;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            case 15:
                event = 1001;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
            // Catches every index outside 0 to 15 and emits 1002.
            default:
                event = 1002;
                unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
        }
    }
}
