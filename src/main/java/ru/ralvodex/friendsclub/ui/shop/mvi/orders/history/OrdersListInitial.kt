/*
 * Action wrapping an LceStateGeneric, with any type arguments, for the initial orders list.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OrdersListInitial(val state: LceStateGeneric<*, *>) : Action()
