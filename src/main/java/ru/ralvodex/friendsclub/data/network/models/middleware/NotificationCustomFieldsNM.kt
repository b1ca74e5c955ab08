/*
 * Wraps a nullable map from string keys to values of any type.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class NotificationCustomFieldsNM(
    val pairs: Map<String, Any>?
)
