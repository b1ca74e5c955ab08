/*
 * Maps nullable status codes to OrderStatus: 400 gives DELIVERED, while null or any other value
 * gives NONE.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

enum class OrderStatus {
    DELIVERED,
    NONE
}

fun Int?.toStatusType(): OrderStatus {
    return when (this) {
        400 -> OrderStatus.DELIVERED
        else -> OrderStatus.NONE
    }
}
