/*
 * Turns a view click into an integer code paired with Unit and hands it, with the MapController's
 * events, to ProviderHelpers.emitIntegerUnitPair. The type fixed at construction picks the code.
 */
package app.map.listeners;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapController;

public final class MapClickListener implements View.OnClickListener {
    public final int type;
    public final MapController controller;

    public MapClickListener(MapController mapController, int type) {
        this.type = type;
        this.controller = mapController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 gives code 5; every other value, negative ones included, falls to the default and
        // gives code 2.
        switch (this.type) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(5, Unit.INSTANCE, this.controller.events);
                break;
            default:
                ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, this.controller.events);
                break;
        }
    }
}
