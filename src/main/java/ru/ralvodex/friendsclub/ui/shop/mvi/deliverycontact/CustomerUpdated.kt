/*
 * Data-class action carrying a plain Customer that is not wrapped in any loading state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

internal data class CustomerUpdated(
        val customer: Customer
) : Action()
