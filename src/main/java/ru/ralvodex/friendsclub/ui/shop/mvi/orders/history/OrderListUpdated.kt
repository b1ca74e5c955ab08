/*
 * Action wrapping a star-projected generic load state, compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class OrderListUpdated(val state: LceStateGeneric<*, *>) : Action()
