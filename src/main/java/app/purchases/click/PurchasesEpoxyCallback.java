package app.purchases.click;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen$KeyboardToggleData;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen$RenameData;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.lists.PurchasesEpoxyController;

// Shared callback; the selector picks which controller event is emitted.
public final class PurchasesEpoxyCallback implements Function1 {
    /**
     * The selector fixes both the event and the argument type. 0, 1, 4, 6 and the default expect a
     * PurchaseUM, 2 a RenameData, 3 and 7 a KeyboardToggleData, and 5 a String.
     */
    public final int selector;
    public final PurchasesEpoxyController controller;

    public PurchasesEpoxyCallback(PurchasesEpoxyController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object receiver) {
        // A receiver of the wrong type for the selector throws ClassCastException only here, at
        // invoke time. Null passes every cast.
        switch (selector) {
            case 0: return PurchasesEpoxyController.emitCheck(controller, (PurchaseUM) receiver);
            case 1: return PurchasesEpoxyController.emitDelete(controller, (PurchaseUM) receiver);
            case 2: return PurchasesEpoxyController.emitNameChanged(controller, (PurchasesScreen$RenameData) receiver);
            case 3: return PurchasesEpoxyController.emitFocusChanged(controller, (PurchasesScreen$KeyboardToggleData) receiver);
            case 4: return PurchasesEpoxyController.emitClose(controller, (PurchaseUM) receiver);
            case 5: return PurchasesEpoxyController.emitSearch(controller, (String) receiver);
            case 6: return PurchasesEpoxyController.emitSearchSelectedItem(controller, (PurchaseUM) receiver);
            case 7: return PurchasesEpoxyController.emitKeyboard(controller, (PurchasesScreen$KeyboardToggleData) receiver);
            // Any selector other than 0 to 7 emits a search selection.
            default: return PurchasesEpoxyController.emitSearchSelected(controller, (PurchaseUM) receiver);
        }
    }
}
