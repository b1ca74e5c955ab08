/*
 * Carries a single required Token string; the property keeps its capitalized spelling.
 */
package ru.ralvodex.friendsclub.data.network.models.authentification

data class ResendPasswordRecoverySmsRequestNM(
    val Token: String
)
