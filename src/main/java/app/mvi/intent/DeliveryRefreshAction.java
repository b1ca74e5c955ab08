/*
 * Wraps a delivery contact refresh as a no-argument Kotlin function. On each invoke it takes the
 * presenter's delivery contact model, casts it to DeliveryContactModelImpl and schedules one
 * request. Kind 0 refreshes the current customer, and any other kind refreshes the customer
 * history.
 */
package app.mvi.intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryContactModelImpl;
import ru.ralvodex.friendsclub.domain.shop.deliverycontact.DeliveryRequest;
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactPresenter;

public final class DeliveryRefreshAction implements Function0 {
    public final DeliveryContactPresenter presenter;
    public final int kind;

    public DeliveryRefreshAction(DeliveryContactPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The cast throws ClassCastException if the presenter holds any other model
            // implementation.
            case 0:
                ((DeliveryContactModelImpl) presenter.getDeliveryContactModel()).scheduleRequest(DeliveryRequest.RefreshCurrentCustomer.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((DeliveryContactModelImpl) presenter.getDeliveryContactModel()).scheduleRequest(DeliveryRequest.RefreshCustomerHistory.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
