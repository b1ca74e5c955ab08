/*
 * Handles a dialog button press for the catalog controller. Index 0 navigates back through
 * ControllerExtensionsKt.navigateBack, and any other index emits event code 1010 onto
 * controller.events. Neither the dialog nor the pressed button (which) affects the outcome.
 */
package ui.gocatalog.actions;

import android.content.DialogInterface;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController;

public final class GoCatalogDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final GoCatalogController controller;

    public GoCatalogDialogClickListener(GoCatalogController controller, int index) {
        this.caseIndex = index;
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(caseIndex) {
            case 0:
                ControllerExtensionsKt.navigateBack(controller);
                break;
            default:
                // 1010 is also the code the dismiss listener emits for index 1, and binder case 23
                // filters for it, so this button and that dismissal reach one downstream stream.
                Integer event = 1010;
                Unit unit = Unit.INSTANCE;
                RelayEvents.emitIntegerUnitPair(event, unit, controller.events);
                break;
        }
    }
}
