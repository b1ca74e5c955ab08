/*
 * Data-class action carrying an LceStateGeneric for a single Customer with a String type argument.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

internal data class CustomerLoadingState(
        val state: LceStateGeneric<Customer, String>
) : Action()
