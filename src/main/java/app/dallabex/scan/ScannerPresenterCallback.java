/*
 * A no-argument callback that, by kind, either has the SAGScannerPresenter's product screen model
 * load all user buckets or schedules a manual-enter-enabled request on its scanner model, then
 * returns Unit.
 */
package app.dallabex.scan;

import com.selsalix.domain_price_checker.shop_scan.ProductScannerModelImpl;
import com.selsalix.ui_price_checker.shop_scan.SAGScannerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScannerPresenterCallback implements Function0 {
    public final int kind;
    public final SAGScannerPresenter presenter;

    public ScannerPresenterCallback(SAGScannerPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                presenter.getProductScreenModel().loadAllUserBuckets();
                break;
            default:
                ((ProductScannerModelImpl) presenter.getProductScannerModel()).scheduleRequest(ProductScannerModelImpl.Request.GetManualEnterEnabled.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
