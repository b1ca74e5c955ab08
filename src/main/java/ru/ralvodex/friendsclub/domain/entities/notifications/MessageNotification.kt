/*
 * Holds one message notification; toMessageNotification sets buttonName and url to empty strings,
 * never null.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import org.threeten.bp.ZonedDateTime

data class MessageNotification(
    val id: String,
    val at: ZonedDateTime,

    val title: String,
    val message: String,

    val action: MessageAction,
    val buttonName: String?,
    val url: String?
)
