/*
 * Sends sale-list click events to the controller's relay as a code with a Unit payload. Variant 0
 * sends code 1, and any other variant sends code 3.
 */
package app.sale.presenter;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController;

import app.crypto.helpers.ProviderHelpers;

public final class SaleListClickListener implements View.OnClickListener {
    public final int variant;
    public final SaleListController controller;

    public SaleListClickListener(SaleListController saleListController, int variant) {
        this.variant = variant;
        this.controller = saleListController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 1;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 3;
                unit = Unit.INSTANCE;
                break;
        }
        // These codes go to the sale-list controller's own relay, not the product-list relays,
        // which use 1000-range and higher codes.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
    }
}
