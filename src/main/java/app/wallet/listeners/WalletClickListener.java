/*
 * A view click listener that sends an event code with a Unit payload into the wallet epoxy
 * controller's event relay, the code picked by the id it was built with. Only the code differs
 * between ids, and nothing from the clicked view is used.
 */
package app.wallet.listeners;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController;

public final class WalletClickListener implements View.OnClickListener {

    // Selects which click action this shared listener performs.
    public final int id;
    public final WalletEpoxyController controller;

    public WalletClickListener(WalletEpoxyController controller, int id) {
        this.id = id;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 1 and 2 both send 10, and any id outside 0 to 6 sends 21. The rest map one to one,
        // for example id 3 to 20.
        switch (this.id) {
            case 0:
                this.controller.getEventRelay().accept(new Pair<>(14, Unit.INSTANCE));
                return;
            case 1:
                this.controller.getEventRelay().accept(new Pair<>(10, Unit.INSTANCE));
                return;
            case 2:
                this.controller.getEventRelay().accept(new Pair<>(10, Unit.INSTANCE));
                return;
            case 3:
                this.controller.getEventRelay().accept(new Pair<>(20, Unit.INSTANCE));
                return;
            case 4:
                this.controller.getEventRelay().accept(new Pair<>(11, Unit.INSTANCE));
                return;
            case 5:
                this.controller.getEventRelay().accept(new Pair<>(15, Unit.INSTANCE));
                return;
            case 6:
                this.controller.getEventRelay().accept(new Pair<>(16, Unit.INSTANCE));
                return;
            default:
                this.controller.getEventRelay().accept(new Pair<>(21, Unit.INSTANCE));
                return;
        }
    }
}
