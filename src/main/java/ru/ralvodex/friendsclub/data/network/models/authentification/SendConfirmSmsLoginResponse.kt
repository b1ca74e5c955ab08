/*
 * Holds SessionId and Id strings plus an integer Type, all non-null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class SendConfirmSmsLoginResponse(
    val SessionId: String,
    val Id: String,
    val Type: Int
)
