/*
 * Holds one page of GoOrderItem entries plus its Pageable data.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class GoOrderResponse(
    val pageable: Pageable,
    val orders: List<GoOrderItem>,
)
