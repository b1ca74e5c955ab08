/*
 * Handles clicks on ItemViewWeightProductTest rows, sending a pair of an event code and the row's
 * DraneVanState.Product to the controller's eventRelay. The controller is reached through the
 * row's keyed weight-product listener. Kind 0 sends 10014 with no swipe change. Any other kind
 * closes the swipe layout and sends 10013.
 */
package dranevan.ui;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewWeightProductTest;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedWeightProductListener;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState;

import kotlin.Pair;

public final class WeightProductClickListener implements View.OnClickListener {
    /**
     * This mapping is the reverse of ProductCountClickListener, where 0 means 10013. Kind values
     * therefore can't be carried over between the two classes unchanged.
     */
    public final int kind;

    public WeightProductClickListener(ItemViewWeightProductTest item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    public final ItemViewWeightProductTest item;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A null listener drops the click with no event.
                KeyedWeightProductListener keyedWeightProductListener1 = item.listener;
                if (keyedWeightProductListener1 != null) {
                    var callback = keyedWeightProductListener1.getWeightProductListener();
                    PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                    DraneVanState.Product bucketProduct = callback.getProduct();
                    relay.accept(new Pair<>(10014, bucketProduct));
                }
                return;
            }
            default: {
                ItemViewWeightProductTest itemViewWeightProductTest = this.item;
                // Closing happens before the null check, so the layout closes even when the
                // listener is absent and nothing is sent.
                itemViewWeightProductTest.getBinding().swipeLayout.close(false);
                KeyedWeightProductListener keyedWeightProductListener = itemViewWeightProductTest.listener;
                if (keyedWeightProductListener != null) {
                    var callback = keyedWeightProductListener.getWeightProductListener();
                    PublishRelay<Pair<Integer, Object>> relay = callback.getController().eventRelay;
                    DraneVanState.Product bucketProduct = callback.getProduct();
                    relay.accept(new Pair<>(10013, bucketProduct));
                }
                return;
            }
        }
    }
}
