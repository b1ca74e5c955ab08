/*
 * Turns clicks on an ItemViewCountProduct row into events on the controller reached through the
 * row's keyed listener. Each event is a pair of an event code and the row's DraneVanState.Product.
 * Kind 0 first closes the row's swipe layout and sends 10013. Any other kind leaves the layout
 * alone and sends 10014. With no listener attached, only kind 0's swipe close takes effect.
 */
package dranevan.ui;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewCountProduct;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedProductListener;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState;

import kotlin.Pair;

public final class ProductCountClickListener implements View.OnClickListener {
    /**
     * 0 closes the swipe layout and sends 10013; other values send 10014 without touching the
     * layout.
     */
    public final int kind;

    public ProductCountClickListener(ItemViewCountProduct product, int kind) {
        this.kind = kind;
        this.product = product;
    }

    public final ItemViewCountProduct product;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ItemViewCountProduct itemViewCountProduct = this.product;
                // The close runs before the listener check, so the swipe layout closes even when
                // no event can be sent.
                itemViewCountProduct.getBinding().swipeLayout.close(false);
                KeyedProductListener keyedProductListener = itemViewCountProduct.listener;
                if (keyedProductListener != null) {
                    var callback = keyedProductListener.getProductListener();
                    PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                    // The whole product object is the payload, not just its id.
                    DraneVanState.Product bucketProduct = callback.getProduct();
                    relay.accept(new Pair<>(10013, bucketProduct));
                }
                return;
            }
            default: {
                KeyedProductListener keyedProductListener1 = product.listener;
                if (keyedProductListener1 != null) {
                    var callback = keyedProductListener1.getProductListener();
                    PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                    DraneVanState.Product bucketProduct = callback.getProduct();
                    relay.accept(new Pair<>(10014, bucketProduct));
                }
                return;
            }
        }
    }
}
