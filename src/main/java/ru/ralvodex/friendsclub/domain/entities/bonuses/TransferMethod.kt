/*
 * Enumerates two transfer methods, phone and card, in that declared order.
 */
package ru.ralvodex.friendsclub.domain.entities.bonuses

enum class TransferMethod {
    phone, card
}
