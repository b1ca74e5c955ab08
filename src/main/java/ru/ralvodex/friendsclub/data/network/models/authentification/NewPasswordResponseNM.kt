/*
 * Holds a nullable SessionId and Id, the same shape as LoginResponseNM.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class NewPasswordResponseNM(
        val SessionId: String?,
        val Id: String?
)
