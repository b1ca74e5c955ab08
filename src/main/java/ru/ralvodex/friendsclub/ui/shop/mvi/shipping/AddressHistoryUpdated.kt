/*
 * Action carrying the address history load state, with star-projected type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressHistoryUpdated(
    val addresses: LceStateGeneric<*, *>
) : Action()
