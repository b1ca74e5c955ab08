/*
 * Pairs a new Password with a Token, both of them non-null Strings.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class NewPasswordRequestNM(
        val Password: String,
        val Token: String
)
