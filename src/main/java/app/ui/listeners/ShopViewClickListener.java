package app.ui.listeners;

import android.view.View;

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BucketEmptyListView;

import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.core.views.IconTextVertical;
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogToolbar;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductsBottomSheetDialog;

/**
 * Calls the callback on click; kind decides only whether a null callback is allowed.
 */
public final class ShopViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ShopViewClickListener(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        int kind2 = this.kind;
        Function0 function0 = this.callback;
        // Kinds 0, 3, 4 and 8 ignore a click when the callback is null. Kinds 1, 2, 5, 6, 7, 9, 10
        // and any higher value call it directly, so for those kinds a null callback throws
        // NullPointerException on the first click. Build those kinds only with a non-null
        // callback.
        switch (kind2) {
            case 0:
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                function0.invoke();
                return;
            case 2:
                function0.invoke();
                return;
            case 3:
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 4:
                int i5 = GoCatalogToolbar.DEFAULT_VALUE;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 5:
                function0.invoke();
                return;
            case 6:
                function0.invoke();
                return;
            case 7:
                function0.invoke();
                return;
            case 8:
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 9:
                function0.invoke();
                return;
            case 10:
                function0.invoke();
                return;
            // Any kind above 10 lands here and needs a non-null callback.
            default:
                int i9 = BucketEmptyListView.DEFAULT_VALUE;
                function0.invoke();
                return;
        }
    }
}
