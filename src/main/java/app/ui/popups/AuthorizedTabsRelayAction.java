/*
 * Relays a tab event to the controller's events as a no-argument callback. invoke passes code 8875
 * for variant 0, or 8876 for any other variant, with Unit to emitIntegerUnitPair, then returns
 * Unit.
 */
package app.ui.popups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsController;

public final class AuthorizedTabsRelayAction implements Function0 {
    public final int variant;
    public final AuthorizedTabsController controller;

    public AuthorizedTabsRelayAction(AuthorizedTabsController authorizedTabsController, int variant) {
        this.variant = variant;
        this.controller = authorizedTabsController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 has its own case, so variants 1, 2 and -3 all emit 8876.
        switch (this.variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(8875, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            default:
                ProviderHelpers.emitIntegerUnitPair(8876, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
        }
    }
}
