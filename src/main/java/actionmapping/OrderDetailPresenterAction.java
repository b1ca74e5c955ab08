/*
 * A no-argument callback that, when invoked, starts one refresh or fetch on a model held by the
 * order-detail presenter and always returns Unit. The kind given to the constructor picks the
 * model.
 */
package actionmapping;

import go.orderdetail.GoOrderDetailPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.domain.core.model.ReactiveModel;
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl;
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel;
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl;
import ru.ralvodex.friendsclub.domain.shop.go.Request;

public final class OrderDetailPresenterAction implements Function0 {

    public final int kind;
    public final GoOrderDetailPresenter presenter;

    public OrderDetailPresenterAction(GoOrderDetailPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Casts the biometric model to BiometricModelImpl, which throws ClassCastException if
            // the presenter holds any other implementation.
            case 0:
                ((BiometricModelImpl) presenter.biometricModel).checkPinExist();
                return Unit.INSTANCE;
            case 1:
                presenter.walletModel.refreshSubject(false, false);
                return Unit.INSTANCE;
            case 2:
                GoOrderDetailPresenter orderDetailPresenter = presenter;
                GoOrderHistoryModel orderHistoryModel = orderDetailPresenter
                        .orderHistoryModel;
                // The order id is read from the presenter's params at each invocation, not at
                // construction, so it follows any later change to params.
                int orderId = orderDetailPresenter
                        .params.orderId;
                // The cast to GoOrderHistoryModelImpl is what lets scheduleRequest from
                // ReactiveModel be called. It throws if the history model is another
                // implementation.
                ReactiveModel model = (GoOrderHistoryModelImpl) orderHistoryModel;
                model.scheduleRequest(new Request.FetchOrder(orderId));
                return Unit.INSTANCE;
            // Any kind other than 0 to 2 refreshes the wallet settings model.
            default:
                presenter.walletSettingsModel.refresh();
                return Unit.INSTANCE;
        }
    }
}
