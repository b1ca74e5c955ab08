/*
 * Routes clicks on parts of a product list item to a KeyedProductItemListener, with the kind fixed
 * at construction naming which callback runs. Item, increment and decrement clicks each map to one
 * listener method, and the clicked view is not passed on.
 */
package app.shop.listeners;

import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelView;

public final class ProductItemClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyedProductItemListener listener;

    public ProductItemClickListener(KeyedProductItemListener keyedProductItemListener, int kind) {
        this.kind = kind;
        this.listener = keyedProductItemListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 3 to 5 repeat kinds 0 to 2 in the same order (item, increment, decrement), so two
        // ranges of kinds reach the same three callbacks.
        switch (this.kind) {
            case 0:
                KeyedProductItemListener listener = this.listener;
                listener.onItemClick();
                return;
            case 1:
                KeyedProductItemListener listener2 = this.listener;
                listener2.onIncrementClick();
                return;
            case 2:
                KeyedProductItemListener listener3 = this.listener;
                listener3.onDecrementClick();
                return;
            case 3:
                KeyedProductItemListener listener4 = this.listener;
                listener4.onItemClick();
                return;
            case 4:
                KeyedProductItemListener listener5 = this.listener;
                listener5.onIncrementClick();
                return;
            case 5:
                KeyedProductItemListener listener6 = this.listener;
                listener6.onDecrementClick();
                return;
            // Any kind outside 0 to 5, including negatives, calls onIncrementClick, so an
            // unexpected kind acts as an increment instead of raising an error.
            default:
                KeyedProductItemListener listener7 = this.listener;
                listener7.onIncrementClick();
                return;
        }
    }
}
