/*
 * Acts as a no-argument Kotlin function that posts a click event to the ProfileEpoxyController's
 * events relay and returns Unit, as Function0 callers expect. The type given at construction picks
 * the event constant.
 */
package app.profile.functions;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileEpoxyController;

public final class ProfileEpoxyCallable implements Function0 {
    public final int type;
    public final ProfileEpoxyController controller;

    public ProfileEpoxyCallable(ProfileEpoxyController profileEpoxyController, int type) {
        this.type = type;
        this.controller = profileEpoxyController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Types 0, 1 and 2 pick the attach-card, call and about-app events; any other value, such
        // as 3 or -1, sends EVENT_EXIT_CLICK.
        switch (this.type) {
            case 0:
                // Each event goes out as a Pair of the constant and Unit, so the second element
                // carries no data.
                this.controller.getEventsRelay().accept(new Pair<>(ProfileEpoxyController.EVENT_ATTACH_CARD_CLICK, Unit.INSTANCE));
                return Unit.INSTANCE;
            case 1:
                this.controller.getEventsRelay().accept(new Pair<>(ProfileEpoxyController.EVENT_CALL_CLICK, Unit.INSTANCE));
                return Unit.INSTANCE;
            case 2:
                this.controller.getEventsRelay().accept(new Pair<>(ProfileEpoxyController.EVENT_ABOUT_APP_CLICK, Unit.INSTANCE));
                return Unit.INSTANCE;
            default:
                this.controller.getEventsRelay().accept(new Pair<>(ProfileEpoxyController.EVENT_EXIT_CLICK, Unit.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
