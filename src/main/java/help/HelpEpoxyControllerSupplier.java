/*
 * Zero-argument function that pushes an event into HelpEpoxyController.eventsRelay and returns
 * Unit. The variant given at construction selects the event code, and the relay receives a Pair of
 * that code and Unit.
 */
package help;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.help.mvi.main.HelpEpoxyController;

public final class HelpEpoxyControllerSupplier implements Function0 {

    public final int variant;
    public final HelpEpoxyController controller;

    public HelpEpoxyControllerSupplier(HelpEpoxyController controller, int variant) {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 send codes 0 and 1. Every other value, such as 5, sends code 2, so only
        // three distinct events can reach the relay.
        switch (variant) {
            case 0:
                controller.eventsRelay.accept(new Pair<>(0, Unit.INSTANCE));
                return Unit.INSTANCE;
            case 1:
                controller.eventsRelay.accept(new Pair<>(1, Unit.INSTANCE));
                return Unit.INSTANCE;
            default:
                controller.eventsRelay.accept(new Pair<>(2, Unit.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
