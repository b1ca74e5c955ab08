/*
 * A Kotlin Function1 that receives a Boolean and forwards it to onEnabledChanged on the listener
 * currently set on a ShoppingCartItemView.Holder. It returns Unit so it fits Kotlin callback
 * signatures.
 */
package app.shopcart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemListener;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.ShoppingCartItemView;

public final class CartItemCheckedListener implements Function1 {

    public final int index;
    public final ShoppingCartItemView.Holder holder;

    public CartItemCheckedListener(ShoppingCartItemView.Holder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing
        // before any branch runs.
        boolean aBoolean = (Boolean) o;
        switch (this.index) {
            case 0:
                {
                    // The listener is read from the holder at call time, so a listener set after
                    // construction is used, and a null listener makes the call a no-op. The
                    // default branch does the same.
                    ShoppingCartItemListener shoppingCartItemListener = this.holder.listener;
                    if (shoppingCartItemListener != null) {
                        shoppingCartItemListener.onEnabledChanged(aBoolean);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShoppingCartItemListener shoppingCartItemListener = this.holder.listener;
                    if (shoppingCartItemListener != null) {
                        shoppingCartItemListener.onEnabledChanged(aBoolean);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
