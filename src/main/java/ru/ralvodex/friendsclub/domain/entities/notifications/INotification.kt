/*
 * Common read-only shape for a serializable notification: id, type, zoned timestamp, read flag and
 * extra fields.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

interface INotification : Serializable {
    val id: String
    val type: NotificationType
    val at: ZonedDateTime
    val read: Boolean
    /**
     * Values are typed Any, so readers must cast each entry.
     */
    val fields: Map<String, Any>
}
