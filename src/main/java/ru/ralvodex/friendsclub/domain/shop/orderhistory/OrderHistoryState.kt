/*
 * The state held by the order-history model. Each field stays null until its first update, and the
 * model's update streams skip null fields.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList

data class OrderHistoryState(
  val ordersList: LceStateGeneric<OrdersList, Throwable>?,
  val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
  val orderLoadingState: LceStateGeneric<Int, Throwable>?
)
