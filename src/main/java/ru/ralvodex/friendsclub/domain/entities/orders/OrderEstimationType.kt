/*
 * Names the estimation kinds an order can carry, with NONE as one option.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

enum class OrderEstimationType {
    DELIVERED, BUILD, NONE
}
