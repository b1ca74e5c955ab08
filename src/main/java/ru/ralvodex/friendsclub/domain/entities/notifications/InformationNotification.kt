/*
 * Pairs an id with an information notification's content. Serializing it also serializes the
 * model.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

import java.io.Serializable

data class InformationNotification(
    val id: String,
    val model: InformationNotificationModel
) : Serializable
