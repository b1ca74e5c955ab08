/*
 * Checks that toTransactionalNotification reads the coupon from a notification's custom fields.
 * COUPON_TEXT_CLR becomes the coupon's textColor and COUPON_CLR becomes its separateColor, so the
 * two colours must not be swapped.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class MappersTest {

    @Test
    fun aTransactionCouponKeepsItsTextColourAndItsOwnColourApart() {
        val notification = NotificationModel(
            "n1", "member", ZonedDateTime.of(2024, 5, 1, 12, 0, 0, 0, ZoneOffset.UTC), false, NotificationType.TRANSACTIONAL,
            NotificationModelCustomFields(mapOf("COUPON_ID" to "c1", "COUPON_CLR" to "#FF0000", "COUPON_TEXT_CLR" to "#FFFFFF"))
        )

        // couponInfo is nullable. The !! makes a missing coupon fail the test outright.
        val coupon = notification.toTransactionalNotification().model.couponInfo!!

        assertEquals("#FFFFFF", coupon.textColor)
        assertEquals("#FF0000", coupon.separateColor)
    }
}
