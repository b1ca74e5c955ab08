/*
 * Data-class action carrying an LceStateGeneric over a Customer list, so equal states make equal
 * actions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

internal data class CustomerHistoryUpdated(
        val state: LceStateGeneric<List<Customer>, String>
) : Action()
