/*
 * Places date headers in the operation list by comparing the calendar days of neighbouring
 * operations in the device's default time zone.
 */
package ru.ralvodex.friendsclub.domain.wallet

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi

/**
 * Returns a date header before the first operation and wherever the calendar day
 * changes between two neighbouring operations, otherwise null.
 */
internal fun headerBetween(
    previousOperation: OperationUi.Operation?,
    currentOperation: OperationUi.Operation?
): OperationUi.OperationHeader? {
    if (previousOperation == null && currentOperation != null) {
        return OperationUi.OperationHeader(currentOperation.timestamp)
    }
    if (previousOperation != null && currentOperation != null) {
        val currentTimestamp = currentOperation.timestamp
        // Despite its name, this holds the previous operation's time, and nextDateTime holds the
        // current one.
        val currentDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(previousOperation.timestamp),
            ZoneId.systemDefault()
        )
        val nextDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(currentTimestamp),
            ZoneId.systemDefault()
        ).toLocalDate()
        val currDate = currentDateTime.toLocalDate()
        // Day, month and year are compared one by one, so 23:50 and 00:10 the next morning give a
        // header, while 08:00 and 22:00 on the same day fall through to null.
        if (currDate.dayOfMonth != nextDateTime.dayOfMonth ||
            currDate.monthValue != nextDateTime.monthValue ||
            currDate.year != nextDateTime.year
        ) {
            return OperationUi.OperationHeader(currentTimestamp)
        }
    }
    // Also reached when currentOperation is null, so no header follows the last operation.
    return null
}
