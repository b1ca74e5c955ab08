/*
 * Holds a formatter for date-time text.
 */
package ru.ralvodex.friendsclub.domain.apprate

import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class DateTimeImpl @Inject constructor(

) : DateTime {

    /**
     * Renders a four-digit year, month and day, then 24-hour time to the second.
     */
    val formatter: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
}
