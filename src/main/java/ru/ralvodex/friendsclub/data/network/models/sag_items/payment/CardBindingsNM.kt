/*
 * Groups a status string and a message string with a list of CardNM entries.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class CardBindingsNM(
        val status: String,
        val message: String,
        val cards: List<CardNM>
)
