/*
 * Returns the customers load state from a State; the !! fails with NullPointerException when the
 * field is null, so HasCustomers must pass first.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

class CustomersLce : (State) -> LceStateGeneric<List<Customer>, Throwable> {
  override fun invoke(state: State): LceStateGeneric<List<Customer>, Throwable> = state.customers!!
}
