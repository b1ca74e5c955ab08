/*
 * Turns a view click into a Unit event on a category controller's relay. Ids 0 and 1 each map to
 * their own number, and every other id shares a third.
 */
package app.mvi.mappers4;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController;

// Sends the event id of the clicked item to the controller's event relay.
public final class CategoryClickListener implements View.OnClickListener {
    public final int id;
    public final CategoryController controller;

    public CategoryClickListener(CategoryController categoryController, int id) {
        this.id = id;
        this.controller = categoryController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            case 0:
                // None of these three numbers is used by CategoryInvokeFunction or
                // CategoryDialogClickListener, so the controller can tell these clicks from those
                // events.
                RelayEvents.emit(1001, Unit.INSTANCE, relay);
                return;
            case 1:
                RelayEvents.emit(1009, Unit.INSTANCE, relay);
                return;
            default:
                RelayEvents.emit(1005, Unit.INSTANCE, relay);
                return;
        }
    }
}
