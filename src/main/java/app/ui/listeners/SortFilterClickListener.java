/*
 * Maps a click to one fixed action value and passes it to a Kotlin callback, so one listener class
 * can report sort bar, shop menu and filter choices. The kind set at construction picks both the
 * value and whether a null callback is allowed. The clicked view is never read.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.domain.entities.sale.Filter;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SortAndFilterBarAction;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShopMenuAction;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShopMenuModelView;

public final class SortFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public SortFilterClickListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kinds 0 to 2 send the sort bar actions FILTER, SORT and CATEGORY and need a non-null
        // callback.
        switch (kind) {
            case 0:
                callback.invoke(SortAndFilterBarAction.FILTER);
                return;
            case 1:
                callback.invoke(SortAndFilterBarAction.SORT);
                return;
            case 2:
                callback.invoke(SortAndFilterBarAction.CATEGORY);
                return;
            // Kinds 3 to 6 send shop menu actions. Like every kind from here on, they skip the
            // call when the callback is null.
            case 3:
                if (callback != null) {
                    callback.invoke(ShopMenuAction.Catalog.INSTANCE);
                    return;
                }
                return;
            case 4:
                if (callback != null) {
                    callback.invoke(ShopMenuAction.HowToBuy.INSTANCE);
                    return;
                }
                return;
            case 5:
                if (callback != null) {
                    callback.invoke(ShopMenuAction.OrdersHistory.INSTANCE);
                    return;
                }
                return;
            case 6:
                if (callback != null) {
                    callback.invoke(ShopMenuAction.Favorite.INSTANCE);
                    return;
                }
                return;
            // Kinds 7 and 8 send Filter constants. Kind 9 and any other value, negative ones
            // included, fall to the default and send Filter.PARTNER, so an out-of-range kind
            // quietly selects that filter.
            case 7:
                if (callback != null) {
                    callback.invoke(Filter.ALL);
                    return;
                }
                return;
            case 8:
                if (callback != null) {
                    callback.invoke(Filter.SPAR);
                    return;
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke(Filter.PARTNER);
                    return;
                }
                return;
        }
    }
}
