/*
 * A callback that relays an operations event to the controller's events as an integer code plus
 * Unit, chosen by variant. Variant 0 gives 1007, variant 1 gives 1008 and any other value gives
 * 1005, and invoke returns Unit in all three cases.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController;

public final class OperationsRelayAction implements Function0 {
    public final int variant;
    public final OperationsController controller;

    public OperationsRelayAction(OperationsController operationsController, int variant) {
        this.variant = variant;
        this.controller = operationsController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 2 or any negative value falls to the default branch and emits 1005.
        switch (this.variant) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(1007, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            case 1:
                ProviderHelpers.emitIntegerUnitPair(1008, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
            default:
                ProviderHelpers.emitIntegerUnitPair(1005, Unit.INSTANCE, this.controller.events);
                return Unit.INSTANCE;
        }
    }
}
