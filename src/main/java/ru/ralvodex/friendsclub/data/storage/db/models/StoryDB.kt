/*
 * Room row storing a whole Story object in one column under an integer primary key.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.ralvodex.friendsclub.domain.entities.stories.Story

@Entity
@TypeConverters
data class StoryDB (
  @PrimaryKey val id: Int,
  val story: Story
)
