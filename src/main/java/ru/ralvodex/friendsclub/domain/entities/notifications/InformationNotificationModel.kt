/*
 * Content of an information notification, in two sets. The outer set is a title, a message and an
 * optional button name. The inner set is a title, a message, and an optional image and button,
 * plus optional copy text.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable
import org.threeten.bp.ZonedDateTime

/**
 * Nullable fields mark optional parts. The inner button's action and URL are separate fields, so
 * either can be null on its own.
 */
data class InformationNotificationModel(
    val id: String,
    val at: ZonedDateTime,

    val notificationTitle: String,
    val notificationMessage: String,
    val notificationButtonName: String?,
    val innerTitle: String,
    val innerMessage: String,
    val imageUrl: String?,
    val innerButtonName: String?,
    val innerButtonAction: MessageAction?,
    val innerButtonUrl: String?,
    val detailsCopyText: String?
) : Serializable
