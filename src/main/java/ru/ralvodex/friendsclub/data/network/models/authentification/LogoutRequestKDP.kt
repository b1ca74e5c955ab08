/*
 * Outermost logout wrapper: LogoutRequestKDP holds LogoutRequestData, which holds
 * LogoutRequestDataUser and its id.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LogoutRequestKDP(
        val data: LogoutRequestData
)
