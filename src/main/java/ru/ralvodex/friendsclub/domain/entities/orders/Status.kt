/*
 * Holds a status code, color and name; the Description ranges are inclusive, so All (100..399)
 * also covers 200..299.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

data class Status(
    val code: Int,
    val color: String,
    val name: String
) {
    enum class Description(val range: IntRange) {
        Awaiting_payment(100..199),
        Awaiting_assemble(300..399),
        All(100..399)
    }
}
