/*
 * Declares Room access to stories: insert one story, fetch one by story_id as a blocking call, or
 * clear the table.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.io.IOException
import ru.ralvodex.friendsclub.data.storage.db.models.StoryDB

@Dao
interface StoriesDao {

    @Insert
    fun add(story: StoryDB)

    /**
     * Returns null when no row has that id, and runs on the caller's thread because it returns no
     * Rx type.
     */
    @Query("select * from stories where story_id=:id")
    @Throws(IOException::class)
    fun getStory(id: Int): StoryDB?

    @Query("delete from stories")
    fun clearAll()
}
