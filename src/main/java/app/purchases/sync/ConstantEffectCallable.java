/*
 * Supplies a fixed result chosen by kind, for use where a Callable must produce its value when
 * called. The object holds no state beyond kind, so repeated calls give equal results, though kind
 * 2 builds a new Success object each time.
 */
package app.purchases.sync;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl;
import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl;
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl;

public final class ConstantEffectCallable implements Callable {
    public final int kind;

    public ConstantEffectCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return DeliveryShopsModelImpl.Effect.DoNothing.INSTANCE;
            case 1:
                return ShopsModelImpl.Effect.DoNothing.INSTANCE;
            case 2:
                return new ListenableWorker.Result.Success(Data.EMPTY);
            case 3:
                return 255;
            // Kind 4 and any unlisted kind, negative ones included, end up here.
            default:
                return SaleModelImpl.Action.Sync.INSTANCE;
        }
    }
}
