/*
 * Declares Room access to shown_stories, whose rows are added one at a time or in bulk, read all
 * at once, and deleted either by set_id or entirely.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB

@Dao
interface ShownStoriesDao {
   /**
    * ABORT makes a duplicate key throw for a single add, while addAll below replaces the clashing
    * row instead.
    */
   @Insert(onConflict = OnConflictStrategy.ABORT)
   fun add(shownStory: ShownStoryDB)

   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun addAll(shownStories: List<ShownStoryDB>)

   @Query("select * from shown_stories")
   fun fetch(): Single<List<ShownStoryDB>>

   @Query("delete from shown_stories where set_id=:id")
   fun remove(id: Int)

   @Query("delete from shown_stories")
   fun clearAll()
}
