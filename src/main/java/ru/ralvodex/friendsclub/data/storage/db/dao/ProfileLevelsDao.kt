/*
 * Room access to the profile_levels table: bulk insert, delete all rows, and read every level as
 * an RxJava Single list.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileLevelDB

@Dao
interface ProfileLevelsDao {

    @Insert
    fun addAll(levels: List<ProfileLevelDB>)

    @Query("""DELETE FROM profile_levels""")
    fun clear()

    @Query("""SELECT * FROM profile_levels""")
    fun fetchAll(): Single<List<ProfileLevelDB>>
}
