/*
 * One-argument Kotlin function for list items. It takes a PurchaseListItem, pairs its purchase
 * with a boolean flag, and sends that pair under code 0 to the epoxy controller's events relay,
 * returning Unit.
 */
package purchases.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryListEpoxyController;
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.items.PurchaseListItem;

public final class PurchaseHistoryItemFunction implements Function1 {
    /**
     * 0 sends the flag false and any other value sends true; both send event code 0.
     */
    public final int kind;

    public PurchaseHistoryItemFunction(PurchaseHistoryListEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    public final PurchaseHistoryListEpoxyController controller;

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                // The argument must be a PurchaseListItem; anything else throws ClassCastException
                // before any event is sent.
                controller.getEventsRelay().accept(new Pair<>(0, new Pair<>(((PurchaseListItem) item).getPurchase(), false)));
                return Unit.INSTANCE;
            default:
                controller.getEventsRelay().accept(new Pair<>(0, new Pair<>(((PurchaseListItem) item).getPurchase(), true)));
                return Unit.INSTANCE;
        }
    }
}
