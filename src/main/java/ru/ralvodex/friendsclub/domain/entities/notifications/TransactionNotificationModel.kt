/*
 * Holds one transaction notification as an immutable value: its timestamp, display texts, monetary
 * amounts, bonus figures, optional coupon info and a type tag.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * Java serialization of an instance with a non-null couponInfo also needs CouponInfo to be
 * Serializable.
 */
data class TransactionNotificationModel(
    val id: String,
    val at: ZonedDateTime,
    val title: String,
    val message: String,
    val buttonName: String?,
    val messageTitle: String,
    val messageText: String,
    val summ: Double,
    val discount: Double,
    val total: Double,
    val bonuses: Double,
    val paidBonuses: Double,
    val couponInfo: CouponInfo?,
    val type: TransactionalNotificationType
) : Serializable
