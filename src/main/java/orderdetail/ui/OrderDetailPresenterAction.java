/*
 * No-argument Kotlin function that triggers one load or action on an OrderDetailPresenter's
 * models, picked by kind, and returns Unit. It sends no relay events itself.
 */
package orderdetail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl;
import ru.ralvodex.friendsclub.domain.profile.ProfileModel;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailPresenter;

public final class OrderDetailPresenterAction implements Function0 {
    /**
     * 0 requests the card from the profile model, 1 refreshes orders, 2 loads wallet settings and
     * 3 enables biometrics. Any other value reloads the order detail.
     */
    public final int kind;

    public OrderDetailPresenterAction(OrderDetailPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    public final OrderDetailPresenter presenter;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // getCard is a static call taking the presenter's profile model and 3 as
                // arguments.
                ProfileModel.getCard(presenter.profileModel, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                presenter.ordersModel.refresh(false, false);
                return Unit.INSTANCE;
            }
            case 2: {
                presenter.walletSettingsModel.load();
                return Unit.INSTANCE;
            }
            // The cast requires biometricModel to be a BiometricModelImpl; another implementation
            // throws ClassCastException.
            case 3: {
                ((BiometricModelImpl) presenter.biometricModel).enableBiometric();
                return Unit.INSTANCE;
            }
            default: {
                presenter.orderDetailModel.reload();
                return Unit.INSTANCE;
            }
        }
    }
}
