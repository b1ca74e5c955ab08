/*
 * Turns clicks on the wallet information screen into events on the controller's itemClicks relay.
 * Each event pairs an item type with Unit.
 */
package app.wallet.information;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import relays.RelayExtensions;

import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationController;

public final class InformationClickListener implements View.OnClickListener {
    // Selects which of the merged click callbacks runs.
    public final int variant;
    public final InformationController controller;

    public InformationClickListener(InformationController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer itemType;
        Unit unit;
        // Variant 0 sends type 1, variant 1 sends type 2 and variant 2 sends type 4. Any other
        // value falls back to type 1.
        switch (variant) {
            case 0:
                relay = controller.itemClicks;
                itemType = 1;
                unit = Unit.INSTANCE;
                break;
            case 1:
                relay = controller.itemClicks;
                itemType = 2;
                unit = Unit.INSTANCE;
                break;
            case 2:
                relay = controller.itemClicks;
                itemType = 4;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = controller.itemClicks;
                itemType = 1;
                unit = Unit.INSTANCE;
                break;
        }
        // Emitting once after the switch means each branch only chooses the values. The relay is
        // read from the controller on every click, not captured at construction.
        RelayExtensions.acceptPair(itemType, unit, relay);
    }
}
