/*
 * Room row holding a shown-story flag, keyed by an integer id.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ShownStoryDB(
  @PrimaryKey val id: Int,
  val shown_story: Boolean
)
