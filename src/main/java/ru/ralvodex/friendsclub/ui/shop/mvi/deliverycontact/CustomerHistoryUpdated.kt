package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Reports the customer history list as it moves through its load states.
 */
internal data class CustomerHistoryUpdated(
        val customers: LceStateGeneric<*, *>
) : Action()
