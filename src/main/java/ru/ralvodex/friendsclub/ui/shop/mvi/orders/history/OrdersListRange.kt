/*
 * Action wrapping an LceStateGeneric, with any type arguments, for an orders range.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OrdersListRange(val state: LceStateGeneric<*, *>) : Action()
