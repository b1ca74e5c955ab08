/*
 * Turns a click on an ItemViewCountSquareButtons view into an event on a controller's eventRelay.
 * It walks from the buttons' counter listener to the count-product's keyed listener, then to the
 * product callback. It sends a pair of an event code and the product's id. The kind fixed at
 * construction decides the code: 10012 for 0 and 10011 otherwise. A null link in the chain makes
 * the click a no-op.
 */
package dranevan.ui;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.CounterListener;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.CountProductCounterListener;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewCountSquareButtons;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedProductListener;

import kotlin.Pair;

public final class CounterClickListener implements View.OnClickListener {
    /**
     * 0 selects code 10012, and every other value selects 10011.
     */
    public final int kind;

    public CounterClickListener(ItemViewCountSquareButtons buttons, int kind) {
        this.kind = kind;
        this.buttons = buttons;
    }

    public final ItemViewCountSquareButtons buttons;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // A null counter listener means nothing is attached, so the click is dropped
                // without sending an event.
                CounterListener counterListener = this.buttons.listener;
                if (counterListener != null) {
                    // The cast requires the buttons' listener to be a CountProductCounterListener;
                    // any other implementation throws ClassCastException here.
                    KeyedProductListener keyedProductListener = ((CountProductCounterListener) counterListener).countProduct.listener;
                    if (keyedProductListener != null) {
                        var callback = keyedProductListener.getProductListener();
                        PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                        // Only the id goes out, whereas the row listeners for count and weight
                        // products send the whole DraneVanState.Product.
                        Long productId = callback.getProduct().getId();
                        relay.accept(new Pair<>(10012, productId));
                    }
                }
                return;
            }
            default: {
                // Same listener chain as the kind 0 branch; only the event code differs.
                CounterListener counterListener1 = this.buttons.listener;
                if (counterListener1 != null) {
                    KeyedProductListener keyedProductListener1 = ((CountProductCounterListener) counterListener1).countProduct.listener;
                    if (keyedProductListener1 != null) {
                        var callback = keyedProductListener1.getProductListener();
                        PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                        Long productId = callback.getProduct().getId();
                        relay.accept(new Pair<>(10011, productId));
                    }
                }
                return;
            }
        }
    }
}
