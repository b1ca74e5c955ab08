/*
 * No-argument callback that emits a fixed integer event code, paired with Unit, on the
 * GoCategoryController's events relay and then returns Unit. The type set at construction picks
 * the code, so one class covers several distinct callbacks.
 */
package app.ui.goCategory;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryController;

public final class GoCategoryEventInvoker implements Function0 {
    // Selects which event code is emitted.
    public final int type;

    public final GoCategoryController controller;

    public GoCategoryEventInvoker(GoCategoryController goCategoryController, int type) {
        this.type = type;
        this.controller = goCategoryController;
    }

    @Override
    public final Object invoke() {
        Integer code;
        PublishRelay publishRelay;
        // The mapping is: 0 gives 1014, 1 gives 1007, 2 gives 1012 and 3 gives 1006. Any other
        // value, including negative ones, gives 1013.
        switch (this.type) {
            case 0:
                publishRelay = this.controller.events;
                code = 1014;
                break;
            case 1:
                publishRelay = this.controller.events;
                code = 1007;
                break;
            case 2:
                publishRelay = this.controller.events;
                code = 1012;
                break;
            case 3:
                publishRelay = this.controller.events;
                code = 1006;
                break;
            default:
                publishRelay = this.controller.events;
                code = 1013;
                break;
        }
        // The relay is read from the controller when invoke runs, not at construction, so the
        // emission goes to whatever the events field holds at that moment.
        ProviderHelpers.emitIntegerUnitPair(code, Unit.INSTANCE, publishRelay);
        return Unit.INSTANCE;
    }
}
