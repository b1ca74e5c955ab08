/*
 * Holds a shipping window as two zone-less local date-times; their order is not checked.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import org.threeten.bp.LocalDateTime

data class DateTimeShipping(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime
)
