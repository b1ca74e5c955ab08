/*
 * Sealed hierarchy of order-creation actions, so a `when` over them can be exhaustive; most wrap
 * an LceStateGeneric for one step, whose content and error types are fixed per action.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

sealed class Action {
  data class CustomersState(val state: LceStateGeneric<List<Customer>, Throwable>) : Action()
  /**
   * Star projections leave both content and error types unknown, so a handler can check only the
   * state's kind without unchecked casts.
   */
  data class ChangeCustomerState(val state: LceStateGeneric<*, *>) : Action()
  data class ShoppingCartState(val state: LceStateGeneric<Unit, Throwable>) : Action()
  /**
   * Unlike its siblings, this carries the finished cart directly rather than an LCE state.
   */
  data class ShoppingCartUpdated(val cart: ShoppingCart) : Action()
  data class ReplacementOptionsState(val state: LceStateGeneric<List<ReplacementOption>, Throwable>) : Action()
  data class PaymentMethodsState(val state: LceStateGeneric<List<PaymentMethod>, Throwable>) : Action()
  data class OrderPayed(val state: LceStateGeneric<OrderPaymentState, Throwable>) : Action()
  data class ChangeAddressAndReplacementOptionState(val state: LceStateGeneric<Unit, Throwable>) : Action()
  data class CardUnbound(val state: LceStateGeneric<String, Throwable>) : Action()
}
