/*
 * Describes one card; every field is nullable, and the three balance fields are strings that
 * callers must parse before doing arithmetic.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class CardNM(
    val Id: String?,
    val Number: String?,
    val IsVirtual: Boolean?,
    val StatusCode: String?,
    val MasterActiveBalance: String?,
    val ActiveBalance: String?,
    val Balance: String?
)
