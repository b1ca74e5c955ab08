/*
 * Value record pairing a nullable currency id with its nullable symbol.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class CurrencyElement(
    val id: String?,
    val symbol: String?
)
