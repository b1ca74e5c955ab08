package ru.ralvodex.friendsclub.ui.shops.mvi.map.time

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

/**
 * The shop card on the map (status text and colour) rests on these rules. A shop on the prime
 * meridian keeps its clock in UTC, so the expected values can be built from the UTC time now.
 */
class ShopOpenUtilTest {

    private fun shop(openingTime: String?, closingTime: String?, longitude: Double? = 0.0) = ShopUM(
        id = "1",
        name = "shop",
        partner = Shop.Partner("p", "partner"),
        description = null,
        address = null,
        phone = null,
        distance = null,
        latitude = 51.5,
        longitude = longitude,
        openingTime = openingTime,
        closingTime = closingTime,
        cityName = null,
        iconUrl = null
    )

    // "HH:mm" of the UTC time now shifted by the given minutes, wrapping past midnight
    private fun utcPlus(minutes: Int): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val total = Math.floorMod(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + minutes, 1440)
        return "%02d:%02d".format(total / 60, total % 60)
    }

    @Test
    fun parseTimeReadsHoursAndMinutes() {
        assertEquals(HHMM(9, 30), "09:30".parseTime())
        assertEquals(HHMM(21, 0), "21".parseTime())
        assertEquals(HHMM(0, 0), "ab:cd".parseTime())
    }

    @Test
    fun openShopCountsMinutesToClosing() {
        val shop = shop(utcPlus(-60), utcPlus(120))

        assertTrue(isOpen(shop))
        // the clock may pass a minute boundary between building the shop and reading it
        assertTrue(minutesUntilClose(shop) in 119..120)
    }

    @Test
    fun closedShopCountsMinutesToOpening() {
        val shop = shop(utcPlus(30), utcPlus(90))

        assertFalse(isOpen(shop))
        assertTrue(minutesUntilClose(shop) in 29..30)
    }

    @Test
    fun unknownHoursOrPlaceCountAsOpenWithNoCountdown() {
        val noHours = shop(null, null)
        val noPlace = shop("09:00", "21:00", longitude = null)

        assertTrue(isOpen(noHours))
        assertTrue(isOpen(noPlace))
        assertEquals(-1, minutesUntilClose(noHours))
        assertEquals(-1, minutesUntilClose(noPlace))
    }
}
