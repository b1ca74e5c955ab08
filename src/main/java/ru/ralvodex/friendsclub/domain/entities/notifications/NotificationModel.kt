/*
 * Stores one notification addressed to a receiver, implementing the shared notification interface.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import org.threeten.bp.ZonedDateTime

data class NotificationModel(
  override val id: String,
  val receiver: String,
  override val at: ZonedDateTime,
  override val read: Boolean,
  override val type: NotificationType,
  val custom_fields: NotificationModelCustomFields
) : INotification {
  /**
   * Reads straight through to custom_fields.parts, so every lookup sees that same map with no copy
   * made here.
   */
  override val fields: Map<String, Any>
    get() = custom_fields.parts
}
