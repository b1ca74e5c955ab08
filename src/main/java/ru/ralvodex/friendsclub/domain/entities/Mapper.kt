/*
 * Converts between server date-time strings and threetenbp date types, and between card status
 * codes and Profile.CardStatusCode values. The parsers treat blank or malformed input in different
 * ways: some fall back to the current time or a MIN value, some return null, and the rest let
 * DateTimeParseException escape. The toServer functions format in the other direction, using the
 * same patterns the parsers read.
 */
package ru.ralvodex.friendsclub.domain.entities

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import timber.log.Timber

/**
 * Reads the string as a UTC time in MW_DATE_TIME_PATTERN and shifts it to the device zone; blank
 * or unparseable text yields the current time instead.
 */
fun String.fromMWtoLocalDateTime(): ZonedDateTime {
    return if(this.isBlank()) {
        ZonedDateTime.now()
    } else {
        try {
            LocalDateTime.parse(this, DateTimeFormatter.ofPattern(MW_DATE_TIME_PATTERN))
                .atZone(ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault())
        } catch (e: DateTimeParseException) {
            ZonedDateTime.now()
        }
    }
}

fun String.localDateToCouponEndDate(): String {
    // The string needs at least the 19 characters of SERVER_DATE_TIME_PATTERN; a longer string is
    // cut to 19, so a trailing fraction or offset is dropped before parsing.
    if (length < 19) return ""
    val parseableLine = if (length != 19) substring(0, 19) else this
    return LocalDateTime.parse(
        parseableLine,
        DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN)
    )
        .atZone(ZoneId.systemDefault())
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDate()
        .format(DateTimeFormatter.ofPattern(SAG_COUPON_PATTERN))
}

fun String.shoppingListToLocalDateTime(): LocalDateTime {
    // Blank gives LocalDateTime.MIN; other malformed text throws DateTimeParseException.
    return if(this.isBlank()) {
        LocalDateTime.MIN
    } else {
        LocalDateTime.parse(this, DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN_SHOPPING_LIST))
    }
}

/**
 * CHANGE and OTHER both yield 0, and NONE yields -1; toStatusCode maps both of those codes back to
 * OTHER.
 */
fun Profile.CardStatusCode.toInt(): Int {
    return when (this) {
        Profile.CardStatusCode.CHANGE -> CHANGE
        Profile.CardStatusCode.NEW -> NEW
        Profile.CardStatusCode.ACTIVE -> ACTIVE
        Profile.CardStatusCode.BLOCK -> BLOCK
        Profile.CardStatusCode.NONE -> NONE
        Profile.CardStatusCode.OTHER -> OTHER
        Profile.CardStatusCode.CLOSE -> CLOSE
        Profile.CardStatusCode.OVER -> OVER
    }
}

fun String.toLocalDate(): LocalDate? {
    return try {
        // Blank input returns LocalDate.MIN rather than null, so null means only that the text was
        // not an ISO date.
        if (this.isBlank()) {
            LocalDate.MIN
        } else {
            LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)
        }
    } catch (e: DateTimeParseException) {
        null
    }
}

fun String.toLocalDateTime(): LocalDateTime {
    return if (this.isBlank()) {
        LocalDateTime.MIN
    } else {
        LocalDateTime.parse(this, DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN))
    }
}


fun String.toLocalDateTimeSafe(): LocalDateTime? {
    return try {
        // Blank or malformed text is logged and gives null instead of throwing.
        LocalDateTime.parse(this, DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN))
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun LocalDate.toServer(): String = DateTimeFormatter.ISO_LOCAL_DATE.format(this)

fun Int?.toStatusCode(): Profile.CardStatusCode = when (this) {
    NEW -> Profile.CardStatusCode.NEW
    ACTIVE -> Profile.CardStatusCode.ACTIVE
    BLOCK -> Profile.CardStatusCode.BLOCK
    CLOSE -> Profile.CardStatusCode.CLOSE
    OVER -> Profile.CardStatusCode.OVER
    else -> Profile.CardStatusCode.OTHER
}

fun LocalDateTime.toServer(): String = DateTimeFormatter.ofPattern(SERVER_DATE_TIME_PATTERN).format(this)

const val SAG_COUPON_PATTERN = "dd.MM.yyyy"
const val MW_DATE_TIME_PATTERN = "yyyy-MM-dd' 'HH:mm:ss"
const val SERVER_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
const val SERVER_DATE_TIME_PATTERN_SHOPPING_LIST = "yyyy-MM-dd' 'HH:mm:ss"

private const val CHANGE = 0
private const val OTHER = 0


private const val NONE = -1
private const val NEW = 1
private const val ACTIVE = 2
private const val BLOCK = 3
private const val CLOSE = 5
private const val OVER = 6
