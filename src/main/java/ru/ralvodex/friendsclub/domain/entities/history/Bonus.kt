/*
 * Holds one bonus-history record; every field except partnerId may be null, and bonus amounts are
 * kept as strings.
 */
package ru.ralvodex.friendsclub.domain.entities.history

import org.threeten.bp.LocalDate

data class Bonus (
    val id : String?,
    val dateCreated : LocalDate?,
    val plusBonuses : String?,
    val minusBonuses : String?,
    val chequeId : String?,
    val campaignName : String?,
    val partnerId :  String,
    val actualStart : LocalDate?
)
