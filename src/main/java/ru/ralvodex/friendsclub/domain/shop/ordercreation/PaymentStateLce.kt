/*
 * Returns the order payment state from a State; the !! fails with NullPointerException when the
 * field is null, so HasPaymentState must pass first.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState

class PaymentStateLce : (State) -> LceStateGeneric<OrderPaymentState, Throwable> {
  override fun invoke(state: State): LceStateGeneric<OrderPaymentState, Throwable> = state.paymentState!!
}
