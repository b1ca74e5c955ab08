/*
 * Room entity for one notification; read is an Int flag and custom_fields is one text column.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotificationDB(
    @PrimaryKey val id: String,
    val receiver: String,
    val sent: String,
    val read: Int,
    val type: String,
    val custom_fields: String
)
