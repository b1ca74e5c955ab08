/*
 * A view click listener that emits a Unit event on the sub category controller's events relay,
 * choosing between two codes by the id given at construction.
 */
package app.binding2;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.relay.RelayEvents;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController;

public final class SubCategoryClickListener implements View.OnClickListener {

    // Selects which event code this shared listener emits.
    public final int id;
    public final SubCategoryController controller;

    public SubCategoryClickListener(SubCategoryController subCategoryController, int id) {
        this.id = id;
        this.controller = subCategoryController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 gives 1002, and every other id, such as 1 or -1, gives 1012. The clicked view
        // is never read.
        if (this.id == 0) {
            PublishRelay publishRelay = this.controller.events;
            RelayEvents.emit(1002, Unit.INSTANCE, publishRelay);
        } else {
            PublishRelay publishRelay = this.controller.events;
            RelayEvents.emit(1012, Unit.INSTANCE, publishRelay);
        }
    }
}
