/*
 * Action carrying an address-history load state, with both type arguments star-projected.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressHistoryUpdated(val addresses: LceStateGeneric<*, *>) : Action()
