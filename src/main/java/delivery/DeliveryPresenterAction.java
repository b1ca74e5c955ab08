/*
 * A callback that queues one request on the delivery presenter's shipping model. Variant 0
 * schedules RefreshAddressHistory and any other variant schedules RefreshShippingMethods. The
 * model field is cast to ShippingModelImpl on each call, so it must hold that class at run time or
 * a ClassCastException is thrown.
 */
package delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl;
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest;
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryPresenter;

public final class DeliveryPresenterAction implements Function0 {
    public final int variant;
    public final DeliveryPresenter presenter;

    public DeliveryPresenterAction(DeliveryPresenter deliveryPresenter, int variant) {
        this.variant = variant;
        this.presenter = deliveryPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((ShippingModelImpl) this.presenter.shippingModel).scheduleRequest(ShippingRequest.RefreshAddressHistory.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ShippingModelImpl) this.presenter.shippingModel).scheduleRequest(ShippingRequest.RefreshShippingMethods.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
