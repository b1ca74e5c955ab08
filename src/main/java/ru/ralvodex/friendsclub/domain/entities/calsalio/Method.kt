/*
 * Immutable pair of a payment method string and its enabled flag.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

data class Method(
    val isEnabled: Boolean,
    val payMethod: String
)
