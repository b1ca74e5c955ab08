/*
 * Names four payment states, each holding a lowercase snake_case string in status.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

enum class OrderPayStatusType(val status: String) {
    PAID("paid"),
    IN_PROGRESS("in_progress"),
    REJECTED("rejected"),
    UNKNOWN("unknown")
}
