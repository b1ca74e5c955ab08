/*
 * Request model that pairs a session and id with an extended attribute whose defaults record the
 * current local date-time under a fixed key.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

data class SendTimeRequestNM(
    val SessionId: String,
    val id: String,
    val ExtendedAttribute: ExtendedAttributeNM
) {
    data class ExtendedAttributeNM(
        val Type: Int = 3,
        val Key: String = "app_entry_date",
        val DateTime: String = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(LocalDateTime.now())
    )
}
