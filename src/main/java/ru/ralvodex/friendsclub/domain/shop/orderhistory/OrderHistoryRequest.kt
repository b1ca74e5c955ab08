/*
 * The requests the order-history model accepts: reload from page one, cancel an order by id, or
 * append a given page.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

sealed class OrderHistoryRequest {
  object RefreshState : OrderHistoryRequest()
  data class CancelOrder(val orderId: Int) : OrderHistoryRequest()
  data class LoadPageByNumber(val pageNumber: Int) : OrderHistoryRequest()
}
