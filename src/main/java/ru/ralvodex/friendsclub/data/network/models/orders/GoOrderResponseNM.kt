/*
 * Pairs a list of order items with the pagination data that goes with them.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

data class GoOrderResponseNM(
  val pageable: PageableNM,
  val orders: List<GoOrderItemNM>
)
