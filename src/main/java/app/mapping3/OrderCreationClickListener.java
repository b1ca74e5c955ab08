/*
 * Maps a click on the order creation screen to a fixed event code on the controller's events
 * relay, chosen by the action value given at construction. Most actions send the code with Unit as
 * the payload. OrderCreationIntentBinder turns these codes back into intent streams; for example,
 * action 0 sends 1013, which binder action 6 reads.
 */
package app.mapping3;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;

import go.ordering.OrderCreationController;

import kotlin.Pair;
import kotlin.Unit;

public final class OrderCreationClickListener implements View.OnClickListener {
  public final int action;
  public final OrderCreationController controller;

  public OrderCreationClickListener(OrderCreationController controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    switch(action) {

      case 0:
        ProviderHelpers.emitIntegerUnitPair(1013, Unit.INSTANCE, controller.events);
        break;

      case 1:
        ProviderHelpers.emitIntegerUnitPair(1009, Unit.INSTANCE, controller.events);
        break;

      // This is the only action here whose payload is a value, Boolean false, instead of Unit, so
      // whatever reads code 1034 must expect a Boolean.
      case 2:
        controller.events.accept(new Pair<>(1034, Boolean.FALSE));
        break;

      case 3:
        ProviderHelpers.emitIntegerUnitPair(1031, Unit.INSTANCE, controller.events);
        break;

      case 4:
        ProviderHelpers.emitIntegerUnitPair(1000, Unit.INSTANCE, controller.events);
        break;

      case 5:
        ProviderHelpers.emitIntegerUnitPair(1023, Unit.INSTANCE, controller.events);
        break;

      case 6:
        ProviderHelpers.emitIntegerUnitPair(1021, Unit.INSTANCE, controller.events);
        break;

      case 7:
        ProviderHelpers.emitIntegerUnitPair(1016, Unit.INSTANCE, controller.events);
        break;

      case 8:
        ProviderHelpers.emitIntegerUnitPair(1020, Unit.INSTANCE, controller.events);
        break;

      // Sends the same code, 1000, as action 4, so the two clicks produce identical pairs and
      // can't be told apart on the relay.
      case 9:
        ProviderHelpers.emitIntegerUnitPair(1000, Unit.INSTANCE, controller.events);
        break;

      case 10:
        ProviderHelpers.emitIntegerUnitPair(1015, Unit.INSTANCE, controller.events);
        break;

      case 11:
        ProviderHelpers.emitIntegerUnitPair(1006, Unit.INSTANCE, controller.events);
        break;

      // Any action above 11, or any negative one, falls through to here and sends 1035.
      default:
        ProviderHelpers.emitIntegerUnitPair(1035, Unit.INSTANCE, controller.events);
        break;

    }
  }

}
