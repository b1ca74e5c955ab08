/*
 * Room row recording a shown snack's id and the time it was shown.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ShownSnackDB (
  @PrimaryKey val id: Int = 0,
  val snack_id: Int,
  val shown_timestamp: Long
)
