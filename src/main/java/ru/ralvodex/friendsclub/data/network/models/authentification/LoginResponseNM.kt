/*
 * Holds the SessionId and Id of a login response, and either may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LoginResponseNM(
        val SessionId: String?,
        val Id: String?
)
