/*
 * Passes an enabled flag from a cart item view to the holder's item listener, which is read from
 * the holder at call time. Both branches are the same, so every variant calls onEnabledChanged.
 * The result is always Unit, since this is a Kotlin Function1.
 */
package app.shoppingcart.holder;

import go.shoppingcart.list.itemview.GoShoppingCartItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemListener;

public final class ShoppingCartHolderCallback implements Function1 {
    // Selects which of the merged callbacks runs.
    public final int variant;
    public final GoShoppingCartItemView.Holder holder;

    public ShoppingCartHolderCallback(GoShoppingCartItemView.Holder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for an
        // argument that is not a Boolean.
        boolean enabled = (Boolean) obj;
        switch (variant) {
            case 0:
                {
                    // A missing listener skips the call, and the function still returns Unit.
                    ShoppingCartItemListener listener = holder.listener;
                    if (listener != null) {
                        listener.onEnabledChanged(enabled);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShoppingCartItemListener listener = holder.listener;
                    if (listener != null) {
                        listener.onEnabledChanged(enabled);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
