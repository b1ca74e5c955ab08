/*
 * Room entity mapping a partner's String id to its name.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PartnerDB(
    @PrimaryKey val id: String,
    val name: String
)
