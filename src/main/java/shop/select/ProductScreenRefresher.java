/*
 * Function0 callback that asks a ShopSelectPresenter's product screen model to load all user
 * buckets, then returns Unit.
 */
package shop.select;

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl;
import com.selsalix.ui_price_checker.ShopSelectPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductScreenRefresher implements Function0 {
    public final int kind;
    public final ShopSelectPresenter presenter;

    public ProductScreenRefresher(ShopSelectPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so kind does not change the outcome; the cast requires a
        // ProductScreenModelImpl, otherwise ClassCastException is thrown.
        switch (kind) {
            case 0:
                ((ProductScreenModelImpl) presenter.getProductScreenModel()).loadAllUserBuckets();
                break;
            default:
                ((ProductScreenModelImpl) presenter.getProductScreenModel()).loadAllUserBuckets();
                break;
        }
        return Unit.INSTANCE;
    }
}
