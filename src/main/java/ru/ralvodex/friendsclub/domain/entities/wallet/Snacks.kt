/*
 * Groups snacks under a type held as a plain string, not an enum.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class Snacks(
    val type: String,
    val items: List<Snack>
)
