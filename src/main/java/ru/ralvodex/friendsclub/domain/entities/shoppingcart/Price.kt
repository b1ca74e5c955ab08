/*
 * Pairs a price amount with an optional discount, which defaults to absent.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class Price(
    val value: Money,
    val discount: Money? = null,
)
