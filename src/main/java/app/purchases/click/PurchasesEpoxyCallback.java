/*
 * Turns purchase list callbacks into events on the purchases controller's relay. invoke casts the
 * receiver to the payload type the selector expects, then emit wraps the event code and payload in
 * a Pair, pushes it and returns Unit.
 */
package app.purchases.click;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.Unit;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.lists.PurchasesEpoxyController;

// Shared callback; the selector picks which controller event is emitted.
public final class PurchasesEpoxyCallback implements Function1 {
    /**
     * Values 0 to 7 pick their own events; selector 6 and the default both send
     * ON_SEARCH_ITEM_SELECTED with a PurchaseUM.
     */
    public final int selector;
    public final PurchasesEpoxyController controller;

    public PurchasesEpoxyCallback(PurchasesEpoxyController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object receiver) {
        // The cast runs before emit, so a receiver of the wrong type, such as a String for
        // selector 0, throws ClassCastException and nothing is sent, while a null receiver passes
        // the cast and goes out as the payload. Selector 5 takes the search text as a String; 3
        // and 7 both take KeyboardToggleData but send different events.
        switch (selector) {
            case 0: return emit(PurchasesEpoxyController.Event.CHECK_ITEM, (PurchaseUM) receiver);
            case 1: return emit(PurchasesEpoxyController.Event.DELETE_ITEM, (PurchaseUM) receiver);
            case 2: return emit(PurchasesEpoxyController.Event.RENAME, (PurchasesScreen.RenameData) receiver);
            case 3: return emit(PurchasesEpoxyController.Event.FOCUS_CHANGED, (PurchasesScreen.KeyboardToggleData) receiver);
            case 4: return emit(PurchasesEpoxyController.Event.CLOSE, (PurchaseUM) receiver);
            case 5: return emit(PurchasesEpoxyController.Event.ON_SEARCH, (String) receiver);
            case 6: return emit(PurchasesEpoxyController.Event.ON_SEARCH_ITEM_SELECTED, (PurchaseUM) receiver);
            case 7: return emit(PurchasesEpoxyController.Event.ON_KEYBOARD_TOGGLE, (PurchasesScreen.KeyboardToggleData) receiver);
            default: return emit(PurchasesEpoxyController.Event.ON_SEARCH_ITEM_SELECTED, (PurchaseUM) receiver);
        }
    }

    // Pushes the event code with its payload on the controller's relay; the callback's result is Unit.
    private Object emit(int event, Object payload) {
        // The int event code is boxed into the Pair, and the relay is fetched anew on each call.
        controller.getEventRelay().accept(new Pair<>(event, payload));
        return Unit.INSTANCE;
    }
}
