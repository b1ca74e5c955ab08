/*
 * Holds a shared account response's notifications as a nullable list.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class SharedAccountNotificationsResponseNM(
    val notifications: List<NotificationNM>?
)
