/*
 * View click listener that emits one integer-coded event with a Unit payload on the
 * GoCategoryController's events relay for each click. The clicked view is not consulted.
 */
package app.ui.goCategory;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryController;

public final class GoCategoryClickListener implements View.OnClickListener {
    // Selects which event code is emitted.
    public final int type;

    public final GoCategoryController controller;

    public GoCategoryClickListener(GoCategoryController goCategoryController, int type) {
        this.type = type;
        this.controller = goCategoryController;
    }

    @Override
    public final void onClick(View view) {
        Integer code;
        PublishRelay publishRelay;
        // Type 0 emits 1001. Every other type, including negative or out-of-range ones, emits
        // 1003, so a listener built with an unexpected index still sends 1003.
        switch (this.type) {
            case 0:
                publishRelay = this.controller.events;
                code = 1001;
                break;
            default:
                publishRelay = this.controller.events;
                code = 1003;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(code, Unit.INSTANCE, publishRelay);
    }
}
