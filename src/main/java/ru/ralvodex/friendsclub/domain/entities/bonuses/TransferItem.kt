/*
 * Describes one transfer entry: identifier, name, date text, sum and nested direction.
 */
package ru.ralvodex.friendsclub.domain.entities.bonuses

data class TransferItem(
    val id:String,
    val name: String,
    val date: String,
    val sum: Float,
    val type: Type
)
{
    enum class Type {
        incoming,
        outgoing,
    }
}
