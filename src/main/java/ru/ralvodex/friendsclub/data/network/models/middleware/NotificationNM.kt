/*
 * Holds one notification whose every field is nullable, so callers must handle null for each, with
 * extra data nested in custom_fields.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class NotificationNM(
    val id: String?,
    val receiver: String?,
    val sent: String?,
    val read: Boolean?,
    val type: String?,
    val custom_fields: NotificationCustomFieldsNM?
)
