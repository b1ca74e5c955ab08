/*
 * Zero-argument Kotlin callback that picks an integer event code from its variant when invoked. It
 * passes that code, Unit and the controller's events relay to ProviderHelpers.emitIntegerUnitPair,
 * then returns Unit to the Kotlin caller.
 */
package app.help.aboutapp;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppController;

public final class AboutAppEmitter implements Function0 {
    public final int variant;
    public final AboutAppController controller;

    public AboutAppEmitter(AboutAppController aboutAppController, int variant) {
        this.variant = variant;
        this.controller = aboutAppController;
    }

    @Override
    public final Object invoke() {
        PublishRelay relay;
        Integer event;
        Unit result;
        // Variant 0 gives code 1 and variant 1 gives 2; any other value, such as 2 or -1, falls to
        // default and gives 3.
        switch (this.variant){
            case 0:
                relay = this.controller.events;
                event = 1;
                result = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                event = 2;
                result = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                event = 3;
                result = Unit.INSTANCE;
                break;
        }
        ProviderHelpers.emitIntegerUnitPair(event, result, relay);
        return result;
    }
}
