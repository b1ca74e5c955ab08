/*
 * Runs a no-argument callback when a view is clicked, ignoring the view. The kind chosen at
 * construction only decides whether a null callback is tolerated. The constructor takes kind first
 * and callback second, the reverse of the neighbouring listener classes.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.core.views.IconTextVertical;
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductsBottomSheetDialog;

public final class ShopViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ShopViewClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        // Kinds 0, 3, 4 and 8 check for null and do nothing when there is no callback. Kinds 1, 2,
        // 5, 6, 7, 9 and 10, and any other value, call it directly and throw NullPointerException
        // if it is null. Otherwise every branch behaves the same: one invocation per click, with
        // the result discarded.
        switch (kind) {
            case 0:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 1:
                callback.invoke();
                return;
            case 2:
                callback.invoke();
                return;
            case 3:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 4:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 5:
                callback.invoke();
                return;
            case 6:
                callback.invoke();
                return;
            case 7:
                callback.invoke();
                return;
            case 8:
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 9:
                callback.invoke();
                return;
            case 10:
                callback.invoke();
                return;
            default:
                callback.invoke();
                return;
        }
    }
}
