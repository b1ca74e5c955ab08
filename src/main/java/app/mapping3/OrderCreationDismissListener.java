/*
 * Maps the dismissal of a dialog on the order creation screen to an event code with Unit payload
 * on the controller's events relay, chosen by the action value. Each code sent here has a matching
 * entry in OrderCreationIntentBinder; for example, action 4 sends 1030, which binder action 22
 * reads through its throttling variant.
 */
package app.mapping3;

import android.content.DialogInterface;

import app.crypto.helpers.ProviderHelpers;

import go.ordering.OrderCreationController;

import kotlin.Unit;

public final class OrderCreationDismissListener implements DialogInterface.OnDismissListener {
  public final int action;
  public final OrderCreationController controller;

  public OrderCreationDismissListener(OrderCreationController controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    switch(action) {

      case 0:
        ProviderHelpers.emitIntegerUnitPair(1014, Unit.INSTANCE, controller.events);
        break;

      case 1:
        ProviderHelpers.emitIntegerUnitPair(1010, Unit.INSTANCE, controller.events);
        break;

      case 2:
        ProviderHelpers.emitIntegerUnitPair(1032, Unit.INSTANCE, controller.events);
        break;

      case 3:
        ProviderHelpers.emitIntegerUnitPair(1022, Unit.INSTANCE, controller.events);
        break;

      case 4:
        ProviderHelpers.emitIntegerUnitPair(1030, Unit.INSTANCE, controller.events);
        break;

      // Unknown actions send 1014, the same code as action 0.
      default:
        ProviderHelpers.emitIntegerUnitPair(1014, Unit.INSTANCE, controller.events);
    }
  }

}
