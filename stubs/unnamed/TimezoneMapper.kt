package unnamed

import kotlin.math.roundToInt

/**
 * Stands in for the TimezoneMapper utility (coordinates to time zone id), which no registry here
 * serves. Without the borders data it uses nautical time zones: each 15 degrees of longitude is one
 * hour from UTC, so the result is the shop's solar-hour zone rather than its civil zone.
 */
object TimezoneMapper {

    /**
     * "Etc/GMT+12" (UTC-12) to "Etc/GMT-12" (UTC+12); the Etc zones count the sign the other way.
     */
    val timeZoneIds: Array<String> = Array(25) { index ->
        val offset = 12 - index
        when {
            offset > 0 -> "Etc/GMT+$offset"
            offset < 0 -> "Etc/GMT$offset"
            else -> "Etc/GMT"
        }
    }

    /**
     * Index into timeZoneIds for the point; latitude plays no part in nautical zones.
     */
    fun findZoneIndex(latitude: Float, longitude: Float): Int {
        val hoursEast = (longitude / 15f).roundToInt().coerceIn(-12, 12)
        return hoursEast + 12
    }
}
