/*
 * Converts a shops Wish into the matching Effect when called, with kind choosing which Wish
 * subtype is expected.
 */
package app.purchases.sync;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl;
import ru.ralvodex.friendsclub.domain.shops.ShopsModel;
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl;

public final class WishToEffectCallable implements Callable {
    public final int kind;
    public final ShopsModel.Wish wish;

    public WishToEffectCallable(ShopsModel.Wish wish, int kind) {
        this.kind = kind;
        this.wish = wish;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Nothing checks the wish at construction. A kind 0 instance built with a wish
                // that is not UpdateLocation throws ClassCastException here. Every other kind
                // likewise needs an UpdateCheckedPartners wish.
                return new DeliveryShopsModelImpl.Effect.LocationUpdated(((ShopsModel.Wish.UpdateLocation) this.wish).getLocation());
            default:
                return new ShopsModelImpl.Effect.CheckedPartnersUpdated((java.util.Set) ((ShopsModel.Wish.UpdateCheckedPartners) this.wish).getCheckedPartners());
        }
    }
}
