package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Load state of the customer itself, kept separate from history and apply results.
 */
internal data class CustomerLoadingState(
        val state: LceStateGeneric<*, *>
) : Action()
