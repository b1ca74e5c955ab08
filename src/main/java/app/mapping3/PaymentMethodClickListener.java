/*
 * Publishes a tapped payment method under code 1011 on the order creation controller's relay,
 * which binder action 4 reads.
 */
package app.mapping3;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import go.common.PaymentMethodUi;
import go.ordering.OrderCreationController;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod;

public final class PaymentMethodClickListener implements View.OnClickListener {
  public final PaymentMethodUi paymentMethod;
  public final boolean walletOnly;
  public final OrderCreationController controller;

  public PaymentMethodClickListener(PaymentMethodUi paymentMethod, boolean walletOnly, OrderCreationController controller) {
    this.paymentMethod = paymentMethod;
    this.walletOnly = walletOnly;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    // Only a Wallet method with walletOnly set is dropped. A Wallet method with walletOnly false
    // still publishes, and any other type publishes whatever walletOnly is.
    if(!(this.paymentMethod.getType() instanceof PaymentMethod.Wallet) || !this.walletOnly) {
      PublishRelay events = controller.events;
      Integer eventCode = 1011;
      // The whole PaymentMethodUi is sent as the payload, not just its type.
      Pair event = new Pair(eventCode, this.paymentMethod);
      events.accept(event);
    }
  }
}
