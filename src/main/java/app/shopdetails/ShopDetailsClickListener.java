/*
 * A click listener that reports taps to a ShopDetailsController as events on its events relay,
 * each one an integer code paired with Unit.
 */
package app.shopdetails;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsController;

public final class ShopDetailsClickListener implements View.OnClickListener {

    public ShopDetailsClickListener(ShopDetailsController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 sends 1003, index 1 sends 1004, and any other index sends 1002. The clicked view
        // is not read.
        switch (this.index) {
            case 0:
                PublishRelay events = controller.events;
                ProviderHelpers.emitIntegerUnitPair(1003, Unit.INSTANCE, events);
                return;
            case 1:
                events = controller.events;
                ProviderHelpers.emitIntegerUnitPair(1004, Unit.INSTANCE, events);
                return;
            default:
                events = controller.events;
                ProviderHelpers.emitIntegerUnitPair(1002, Unit.INSTANCE, events);
                return;
        }
    }

    public final ShopDetailsController controller;
    public final int index;
}
