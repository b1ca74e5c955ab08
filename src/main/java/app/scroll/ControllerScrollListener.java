/*
 * Reacts to scroll changes for five screens through one class: the controller is held as a plain
 * Object and cast in the branch that kind selects. Kinds 0 to 3 send an integer code with Unit to
 * the matching sale controller's events. Any other kind treats the controller as a
 * CarouselWithScrollListener and runs its stored callback. A kind that does not match the
 * controller's real type fails with ClassCastException on the first scroll.
 */
package app.scroll;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.model.CarouselWithScrollListener;
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesController;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController;
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController;
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsController;

public final class ControllerScrollListener implements View.OnScrollChangeListener {
    public final Object controller;
    public final int kind;

    public ControllerScrollListener(Object controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The vertical branches fire whenever the old or new vertical offset is non-zero. A change
        // that keeps scrollY at 0 on both sides, such as a purely horizontal one, sends nothing,
        // while 0 to 40 and 40 back to 0 both send.
        switch (kind) {
            case 0:
                FavouriteSalesController favouriteSalesController = (FavouriteSalesController) controller;
                if (oldScrollY != 0 || scrollY != 0) {
                    // Favourites and the sale list send 5, while preferred and sets send 3, each
                    // to its own controller's events.
                    ProviderHelpers.emitIntegerUnitPair(5, Unit.INSTANCE, favouriteSalesController.events);
                }
                return;
            case 1:
                SaleListController saleListController = (SaleListController) controller;
                if (oldScrollY != 0 || scrollY != 0) {
                    ProviderHelpers.emitIntegerUnitPair(5, Unit.INSTANCE, saleListController.events);
                }
                return;
            case 2:
                PreferredController preferredController = (PreferredController) controller;
                if (oldScrollY != 0 || scrollY != 0) {
                    ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, preferredController.events);
                }
                return;
            case 3:
                SetsController setsController = (SetsController) controller;
                if (oldScrollY != 0 || scrollY != 0) {
                    ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, setsController.events);
                }
                return;
            default:
                CarouselWithScrollListener carouselWithScrollListener = (CarouselWithScrollListener) controller;
                // This branch checks horizontal offsets instead of vertical ones, with the same
                // non-zero rule.
                if (oldScrollX != 0 || scrollX != 0) {
                    // One-shot callback: cleared after the first scroll
                    Function0 reference = carouselWithScrollListener.scrollListener;
                    if (reference != null) {
                        reference.invoke();
                    }
                    carouselWithScrollListener.scrollListener = null;
                }
        }
    }
}
