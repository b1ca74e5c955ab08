/*
 * The code is chosen from the variant on each call: 0 gives 1009, and any other value, such as 1
 * or -5, gives 1004. That code, Unit and the controller's events relay then go to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.intents;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController;

/**
 * Zero-argument Kotlin callback that sends a shared-cart event code with Unit to events, then
 * returns that same Unit.
 */
public final class EvreVelEmitter implements Function0 {
    public final int variant;
    public final EvreVelController controller;

    public EvreVelEmitter(EvreVelController evreVelController, int variant) {
        this.variant = variant;
        this.controller = evreVelController;
    }

    @Override
    public final Object invoke() {
        PublishRelay relay;
        Integer event;
        Unit result;
        // variant is final, so one instance takes the same branch on every invocation.
        switch (this.variant){
            case 0:
                relay = this.controller.events;
                event = 1009;
                result = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                event = 1004;
                result = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(event, result, relay);
        return result;
    }
}
