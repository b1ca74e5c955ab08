/*
 * A zero-argument function that sends code 18 with a Unit payload into the wallet epoxy
 * controller's event relay for id 0, and code 19 for any other id, then returns Unit.
 */
package app.wallet.listeners;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController;

public final class WalletEpoxyCallback implements Function0 {

    // Selects which action this shared callback performs.
    public final int id;
    public final WalletEpoxyController controller;

    public WalletEpoxyCallback(WalletEpoxyController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.id == 0) {
            this.controller.getEventRelay().accept(new Pair<>(18, Unit.INSTANCE));
            return Unit.INSTANCE;
        }
        this.controller.getEventRelay().accept(new Pair<>(19, Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
