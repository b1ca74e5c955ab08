/*
 * True once the State holds an order payment state of any kind.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

object HasPaymentState : (State) -> Boolean {
  override fun invoke(state: State): Boolean = state.paymentState != null
}
