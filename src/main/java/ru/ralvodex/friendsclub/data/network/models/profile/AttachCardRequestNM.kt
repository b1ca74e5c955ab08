/*
 * Card-attach request; PartnerId is optional and defaults to null.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class AttachCardRequestNM(
    val SessionId: String,
    val Id: String,
    val CardNumber: String,
    val PartnerId: String? = null
)
