/*
 * Runs one presenter-side effect chosen by the action value and returns Unit. The effects are: a
 * wallet settings refresh, a PIN existence check, a scheduled shopping cart fetch, or setting
 * cashback visibility with both arguments false.
 */
package app.mapping3;

import go.ordering.OrderCreationPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl;
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl;
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request;

public final class OrderCreationPresenterAction implements Function0 {
  public final int action;
  public final OrderCreationPresenter presenter;

  public OrderCreationPresenterAction(OrderCreationPresenter presenter, int action) {
    this.action = action;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch(action) {

      case 0:
        presenter.getWalletSettingsModel().refresh();
        return Unit.INSTANCE;

      // Actions 1 and 2 cast the presenter's models to their Impl classes to reach checkPinExist
      // and scheduleRequest. Any other model implementation makes these cases throw
      // ClassCastException.
      case 1:
        ((BiometricModelImpl)presenter.getBiometricModel()).checkPinExist();
        return Unit.INSTANCE;

      case 2:
        ((OrderCreationModelImpl)presenter.getOrderCreationModel()).scheduleRequest(Request.FetchShoppingCart.INSTANCE);
        return Unit.INSTANCE;

      default:
        presenter.getWalletModel().setCashbackVisibility(false, false);
        return Unit.INSTANCE;
    }
  }
}
