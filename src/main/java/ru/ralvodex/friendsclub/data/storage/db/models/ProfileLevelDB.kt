package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database entity for storing profile level information.
 *
 * @property levelId Unique identifier of the level
 * @property levelName Display name of the level
 * @property levelAccumulation String representation of the accumulation for this level
 * @property logoUrl URL of the level's logo
 * @property description Description of the level
 */
@Entity
data class ProfileLevelDB(
    @PrimaryKey
    val levelId: String,
    val levelName: String,
    val levelAccumulation: String,
    val logoUrl: String?,
    val description: String?,
)
