/*
 * Carries one partner's Id and Name, as listed in a sale's Partners.
 */
package ru.ralvodex.friendsclub.data.network.models.sale

data class PartnerNM(
    val Id: String,
    val Name: String
)
