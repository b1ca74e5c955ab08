/*
 * Anniversary view of a purchase; DUMMY fills it with empty strings, the earliest date and
 * Double.MIN_VALUE, the smallest positive double.
 */
package ru.ralvodex.friendsclub.domain.entities.history.anniversary

import org.threeten.bp.LocalDateTime

data class AnniversaryPurchase(
    val id: String,
    val number: String,
    val date: LocalDateTime,
    val sum: Double
) {
    companion object {
        val DUMMY = AnniversaryPurchase("", "", LocalDateTime.MIN, Double.MIN_VALUE)
    }
}
