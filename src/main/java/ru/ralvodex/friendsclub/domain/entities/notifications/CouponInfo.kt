/*
 * Immutable description of one coupon, with a date-only expiry. It is Serializable, so it can be
 * written with Java serialization.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * textColor and separateColor are nullable, so callers must handle a missing colour.
 */
data class CouponInfo(
    val couponId: String,
    val couponName: String,
    val couponExpireDate: LocalDate,
    val couponImageUrl: String,
    val couponStatus: Int,
    val couponType: Int,
    val couponDescription: String,
    val couponNumber: String,
    val textColor: String?,
    val separateColor: String?
) : Serializable
