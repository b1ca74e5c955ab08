/*
 * A dialog button listener for the sub category screen. Id 0 hands the click to a shared
 * controller extension, and any other id emits event 1009 with a Unit payload on the controller's
 * events relay.
 */
package app.binding2;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController;

public final class SubCategoryDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog button action this shared listener performs.
    public final int id;
    public final SubCategoryController controller;

    public SubCategoryDialogClickListener(SubCategoryController subCategoryController, int id) {
        this.id = id;
        this.controller = subCategoryController;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.id == 0) {
            ControllerExtensionsKt.handleDialogClick(this.controller);
            return;
        }
        PublishRelay publishRelay = this.controller.events;
        RelayEvents.emit(1009, Unit.INSTANCE, publishRelay);
    }
}
