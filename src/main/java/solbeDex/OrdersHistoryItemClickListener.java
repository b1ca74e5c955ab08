/*
 * Handles clicks on the buttons of one order history item view by passing the item's model id to a
 * listener stored on that view. The selector fixed at construction chooses the cancel, pay or
 * evaluate listener. Both the id and the listener are read when the click happens, so a listener
 * set after construction is still used.
 */
package solbeDex;

import android.view.View;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedIdListener;
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryItemView;

public final class OrdersHistoryItemClickListener implements View.OnClickListener {
    public OrdersHistoryItemClickListener(OrdersHistoryItemView itemView, int selector) {
        this.selector = selector;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View p) {
        // Each selector forwards the item's order id to one of the view's listeners, if both are set.
        switch (selector) {
            case 0: {
                // A null model id makes the click do nothing.
                Number orderId = itemView.getModelId();
                if (orderId != null) {
                    // The id is narrowed to int, so a Long id beyond int range wraps; for example
                    // 4294967297L becomes 1.
                    int id = orderId.intValue();
                    KeyedIdListener listener = itemView.cancelClickListener;
                    if (listener != null) {
                        listener.invoke(id);
                    }
                }
                return;
            }
            // Same steps as case 0, but calls the pay listener.
            case 1: {
                Number orderId = itemView.getModelId();
                if (orderId != null) {
                    int id = orderId.intValue();
                    KeyedIdListener listener = itemView.payClickListener;
                    if (listener != null) {
                        listener.invoke(id);
                    }
                }
                return;
            }
            // Any selector other than 0 or 1 uses the evaluate listener.
            default: {
                Number orderId = itemView.getModelId();
                if (orderId != null) {
                    int id = orderId.intValue();
                    KeyedIdListener listener = itemView.evaluateClickListener;
                    if (listener != null) {
                        listener.invoke(id);
                    }
                }
                return;
            }
        }
    }

    public final int selector;
    public final OrdersHistoryItemView itemView;
}
