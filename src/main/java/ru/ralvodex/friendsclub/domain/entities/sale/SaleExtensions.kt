/*
 * Tells whether a sale is still running: today is on or before its end date.
 */
@file:JvmName("SaleKt")

package ru.ralvodex.friendsclub.domain.entities.sale

import org.threeten.bp.LocalDate

private const val DATE_TIME_FORMATTER_PATTERN = "dd MMMM"

fun Sale.saleIsActive(): Boolean = LocalDate.now().compareTo(this.endDate) <= 0
