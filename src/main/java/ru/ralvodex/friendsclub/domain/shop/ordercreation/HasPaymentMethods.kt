/*
 * True once the State holds a payment methods load state of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasPaymentMethods : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.paymentMethods != null
}
