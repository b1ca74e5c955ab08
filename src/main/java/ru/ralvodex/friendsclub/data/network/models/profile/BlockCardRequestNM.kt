/*
 * Block-card request with a session, a card id and a separate id, all required.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class BlockCardRequestNM(
    val SessionId: String,
    val CardId: String,
    val id: String
)
