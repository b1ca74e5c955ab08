/*
 * Handles a dialog button press for a category screen. Id 0 navigates back from the controller
 * without emitting anything, and any other id emits a Unit event on the controller's relay. The
 * pressed button index is not consulted; the id alone decides.
 */
package app.mvi.mappers4;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController;

public final class CategoryDialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final CategoryController controller;

    public CategoryDialogClickListener(CategoryController categoryController, int id) {
        this.id = id;
        this.controller = categoryController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                ControllerExtensionsKt.navigateBack(this.controller);
                return;
            default:
                {
                    // The relay is read only on this branch, so navigating back never touches it.
                    PublishRelay relay = this.controller.events;
                    RelayEvents.emit(1015, Unit.INSTANCE, relay);
                    return;
                }
        }
    }
}
