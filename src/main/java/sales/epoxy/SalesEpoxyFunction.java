/*
 * Single-argument callback that routes an item from the sales list to the matching emit method on
 * the controller, chosen by kind. The argument is cast to the type that method takes, so an object
 * of the wrong type throws ClassCastException before anything is emitted.
 */
package sales.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.domain.entities.sale.Filter;
import ru.ralvodex.friendsclub.domain.entities.sale.ISale;
import ru.ralvodex.friendsclub.domain.entities.sale.Sale;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.SalesEpoxyController;

public final class SalesEpoxyFunction implements Function1
{
    public final int kind;
    public final SalesEpoxyController controller;

    public SalesEpoxyFunction(SalesEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kind 0 expects a Sale for emitFavClick and kind 1 expects an ISale for emitSetItemClick.
        // Any other kind expects a Filter for emitFilterSelected.
        switch (this.kind) {
            default: {
                this.controller.emitFilterSelected((Filter)o);
                return Unit.INSTANCE;
            }
            case 1: {
                this.controller.emitSetItemClick((ISale)o);
                return Unit.INSTANCE;
            }
            case 0: {
                this.controller.emitFavClick((Sale)o);
                return Unit.INSTANCE;
            }
        }
    }
}
