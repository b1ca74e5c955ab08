/*
 * Shared threeten formatters for dates and times. Sample output follows most of them, and the
 * month-name formatters are bound to the Russian locale.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

val defaultLocale = Locale("ru", "RU")

/**
 * The yy pattern prints only the last two digits of the year, so 1990 shows as 90;
 * fullDateFormatter keeps all four digits.
 */
val shortDateFormatter = DateTimeFormatter.ofPattern("dd.MM.yy")
// 25.12.90

val dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm")
// 25.12.90 17:10

val dateTimeCommaFormatter = DateTimeFormatter.ofPattern("dd.MM.yy, HH:mm")
// 25.12.90, 17:10

private val reversedDateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm dd.MM.yy")
// 17:10 25.12.90

val fullDateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
// 25.12.1990

val dateTimePrepositionFormatter = DateTimeFormatter.ofPattern("dd.MM.yy в HH:mm")
// 25.12.90 в 17:10

val dayMonthNameFormatter = DateTimeFormatterBuilder().appendPattern("d LLLL").toFormatter(defaultLocale)

/**
 * LLL gives the abbreviated stand-alone month name in Russian, for example 25 дек. for the 25th of
 * December.
 */
val shortDayMonthFormatter = DateTimeFormatterBuilder().appendPattern("d LLL").toFormatter(defaultLocale)

val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
// 17:10

fun LocalDate?.formatDate(): String? = this?.let { shortDateFormatter.format(it) }
