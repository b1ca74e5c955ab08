/*
 * Response model that holds two non-null strings, SessionId and Id.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendRegistrationPasswordResponseNM(
    val SessionId: String,
    val Id: String
)
