/*
 * Decides from a shop's opening and closing times whether it is open now, and how many minutes
 * remain until its next opening or closing. Both functions find the shop's time zone from its
 * coordinates, read the current hour and minute there, and compare them as HHMM numbers (9:30 as
 * 930) with times read by parseTime. A closing time equal to the opening time means open all day,
 * and an earlier one means open past midnight.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map.time

import java.util.Calendar
import java.util.TimeZone

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

import unnamed.TimezoneMapper

// Minutes until the shop's next opening or closing in its local time zone, or -1 when hours or location are unknown.
fun minutesUntilClose(shopUM: ShopUM): Int {
    val openingTime = shopUM.openingTime
    val longitude = shopUM.longitude
    val latitude = shopUM.latitude
    val closingTime = shopUM.closingTime

    if (openingTime.isNullOrBlank().not()
            && closingTime.isNullOrBlank().not()
            && latitude != null
            && longitude != null) {
        val open = openingTime!!.parseTime()
        val close = closingTime!!.parseTime()
        // The time zone is looked up from the shop's coordinates, so the current time is the
        // shop's local time, not the device's.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(
                TimezoneMapper.timeZoneIds[TimezoneMapper.findZoneIndex(
                        latitude.toFloat(),
                        longitude.toFloat())]))
        val nowHour = calendar.get(Calendar.HOUR_OF_DAY)
        val nowMinute = calendar.get(Calendar.MINUTE)
        val nowHhmm = nowHour * 100 + nowMinute
        val nowInMinutes = nowHour * 60 + nowMinute
        val openHhmm = (open.hours * 100 + open.minutes)
        val closeHhmm = (close.hours * 100 + close.minutes)
        val openInMinutes = (open.hours * 60 + open.minutes)
        val closeInMinutes = (close.hours * 60 + close.minutes)
        // Inside the open hours, it counts to closing; otherwise it counts to opening. For
        // example, with hours 9:00 to 21:00 and the time now 20:00, the target is 1260, giving 60
        // minutes.
        val forMinutes = if (closeHhmm > openHhmm) {
            if (nowHhmm in (openHhmm + 1)..(closeHhmm - 1)) closeInMinutes else openInMinutes
        } else {
            // At this point closing is not after opening. For overnight hours such as 22:00 to
            // 6:00, any time outside 6:01 to 21:59 counts to closing.
            if (openHhmm <= closeHhmm) closeInMinutes
            else if (nowHhmm !in (closeHhmm + 1)..(openHhmm - 1)) closeInMinutes
            else openInMinutes
        }

        // A target earlier in the day wraps to the next day. For example, opening at 9:00 with the
        // time now 22:00 gives 540 + 1440 - 1320 = 660 minutes.
        if (nowInMinutes > forMinutes) {
            return forMinutes + 1440 - nowInMinutes
        }
        return forMinutes - nowInMinutes
    } else return -1
}

// Treats a shop with unknown hours or location as open.
fun isOpen(shopUM: ShopUM): Boolean {
    val openingTime = shopUM.openingTime
    val longitude = shopUM.longitude
    val latitude = shopUM.latitude
    val closingTime = shopUM.closingTime

    if (openingTime.isNullOrBlank().not()
            && closingTime.isNullOrBlank().not()
            && latitude != null
            && longitude != null) {
        val open = openingTime!!.parseTime()
        val close = closingTime!!.parseTime()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(
                TimezoneMapper.timeZoneIds[TimezoneMapper.findZoneIndex(
                        latitude.toFloat(),
                        longitude.toFloat())]))
        val nowHhmm = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)
        val openHhmm = (open.hours * 100 + open.minutes)
        val closeHhmm = (close.hours * 100 + close.minutes)
        return if (closeHhmm > openHhmm) {
            // Both ends are excluded, so at exactly the opening or closing minute the shop counts
            // as closed.
            nowHhmm in (openHhmm + 1)..(closeHhmm - 1)
        } else {
            if (openHhmm <= closeHhmm) true
            else nowHhmm !in (closeHhmm + 1)..(openHhmm - 1)
        }
    }
    return true
}

/**
 * Accepts "H" or "H:MM", and any part that is not a number becomes 0. For example, "9" gives 9:00
 * and "x:15" gives 0:15. Parts after a second colon are ignored.
 */
fun String.parseTime(): HHMM {
    if (!(':' in this)) {
        val hours = toIntOrNull() ?: 0
        return HHMM(hours, 0)
    }
    val (hhStr, mmStr) = split(':')
    return HHMM(hhStr.toIntOrNull() ?: 0, mmStr.toIntOrNull() ?: 0)
}
