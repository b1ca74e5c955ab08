package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Sealed, so exhaustive `when` expressions over Action must handle any newly added subtype.
 */
sealed class Action {
  data class CustomersState(val state: LceStateGeneric<*, *>) : Action()
  data class ChangeCustomerState(val state: LceStateGeneric<*, *>) : Action()
  data class ShoppingCartState(val state: LceStateGeneric<*, *>) : Action()
  /**
   * Unlike its siblings, this carries the updated cart itself rather than a load state.
   */
  data class ShoppingCartUpdated(val cart: ShoppingCart) : Action()
  data class ReplacementOptionsState(val state: LceStateGeneric<*, *>) : Action()
  data class PaymentMethodsState(val state: LceStateGeneric<*, *>) : Action()
  data class OrderPayed(val state: LceStateGeneric<*, *>) : Action()
  data class ChangeAddressAndReplacementOptionState(val state: LceStateGeneric<*, *>) : Action()
  data class CardUnbound(val state: LceStateGeneric<*, *>) : Action()
}
