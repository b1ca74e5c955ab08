/*
 * Moshi-mapped page of orders, pairing the orders list with the PageableNM paging data sent
 * alongside it.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

data class OrderListResponseNM(
    @Json(name = "pageable") val pageable: PageableNM,
    @Json(name = "orders") val orders: List<OrderNM>
)
