/*
 * Immutable data class grouping a customer's full name, phone and email as plain strings.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class Customer (
    val fullName: String,
    val phone: String,
    val email: String
)
