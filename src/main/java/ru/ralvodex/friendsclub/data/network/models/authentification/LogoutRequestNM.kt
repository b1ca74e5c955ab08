/*
 * Pairs a String Id with a SessionId for logout, and neither may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LogoutRequestNM (
        val Id: String,
        val SessionId: String
)
