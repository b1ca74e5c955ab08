package app.orderhistory;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;
import go.order.GoOrderHistoryController;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The code picks what a click sends to controller.events. Codes 0 and 1 pass 4 with TRUE or FALSE
 * to the relay. Codes 2, 3 and any other value send 1, 2 and 3 with Unit.
 */
public final class OrderHistoryClickListener implements View.OnClickListener {
  public final GoOrderHistoryController controller;
  public final int code;

  public OrderHistoryClickListener(GoOrderHistoryController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    switch (code) {
      case 0:
        controller.events.accept(new Pair<>(4, Boolean.TRUE));
        return;

      case 1:
        controller.events.accept(new Pair<>(4, Boolean.FALSE));
        return;

      case 2:
        ProviderHelpers.emitIntegerUnitPair(1, Unit.INSTANCE, controller.events);
        return;

      case 3:
        ProviderHelpers.emitIntegerUnitPair(2, Unit.INSTANCE, controller.events);
        return;

      default:
        ProviderHelpers.emitIntegerUnitPair(3, Unit.INSTANCE, controller.events);
    }
  }
}
