/*
 * Holds one ticket's fields; every property is nullable, so each value, Id included, needs a null
 * check before use.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

data class TicketNM (
    val Id: String?,
    val Name: String?,
    val StatusType: Int?,
    val TicketType: Int?,
    val ActualEnd: String?,
    val Number: String?,
    val Description: String?,
    val CouponTextColor: String?,
    val CouponColor: String?,
    val LogoUrl: String?,
    val ImageUrl: String?,
    val Type: String?
)
