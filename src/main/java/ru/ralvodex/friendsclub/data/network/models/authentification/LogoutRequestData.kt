/*
 * Wraps a LogoutRequestDataUser as the single user field of the logout data.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LogoutRequestData(
        val user: LogoutRequestDataUser
)
