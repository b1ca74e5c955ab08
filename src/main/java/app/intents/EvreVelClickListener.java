/*
 * Maps a variant number to one of four event codes and passes that code, Unit and the controller's
 * events relay to ProviderHelpers.emitIntegerUnitPair. The View argument is ignored, so every view
 * bound with the same variant sends the same code.
 */
package app.intents;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController;

/**
 * Click listener that sends a shared-cart event code to the controller's events, with Unit as
 * the value, on every click.
 */
public final class EvreVelClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each instance always sends one code.
     */
    public final int variant;
    public final EvreVelController controller;

    public EvreVelClickListener(EvreVelController evreVelController, int variant) {
        this.variant = variant;
        this.controller = evreVelController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer event;
        Unit result;
        // Variant 0 gives 1001, 1 gives 1010 and 2 gives 1002; any other value, for instance 3 or
        // -1, falls to default and gives 1003.
        switch (this.variant){
            case 0:
                relay = this.controller.events;
                event = 1001;
                result = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                event = 1010;
                result = Unit.INSTANCE;
                break;
            case 2:
                relay = this.controller.events;
                event = 1002;
                result = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                event = 1003;
                result = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(event, result, relay);
    }
}
