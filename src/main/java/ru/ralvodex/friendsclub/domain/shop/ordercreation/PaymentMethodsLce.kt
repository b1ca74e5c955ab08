/*
 * Returns the payment methods load state from a State; the !! fails with NullPointerException when
 * the field is null, so HasPaymentMethods must pass first.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class PaymentMethodsLce : (State) -> LceStateGeneric<List<PaymentMethod>, Throwable> {
  override fun invoke(state: State): LceStateGeneric<List<PaymentMethod>, Throwable> = state.paymentMethods!!
}
