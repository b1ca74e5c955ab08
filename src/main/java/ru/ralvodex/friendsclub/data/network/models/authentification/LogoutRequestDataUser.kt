/*
 * Identifies the user by an Int id, unlike the String Id in LogoutRequestNM.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class LogoutRequestDataUser(
        val id: Int
)
