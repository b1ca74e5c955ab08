package ru.ralvodex.friendsclub.data.storage.db.kd_pay.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One dynamic text per id; both columns are non-null.
 */
@Entity(
    tableName = "dynamic_text",
    indices = [Index(value = ["id"], unique = true)]
)
data class DynamicTextsDb(
    @PrimaryKey val id: String,
    val text: String
)
