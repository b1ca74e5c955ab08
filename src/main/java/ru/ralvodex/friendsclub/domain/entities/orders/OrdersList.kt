/*
 * Pairs one page of orders with its Pageable pagination data.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class OrdersList(val orders: List<Order>, val pageable: Pageable)
