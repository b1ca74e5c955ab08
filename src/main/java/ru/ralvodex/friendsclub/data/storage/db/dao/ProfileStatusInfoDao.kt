/*
 * Room access to the user_info table. Rows are inserted one at a time, but the table is cleared
 * and read all at once, so several rows can build up between clears.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB

@Dao
interface ProfileStatusInfoDao {

    @Insert
    fun add(info: ProfileInfoDB)

    @Query("""DELETE FROM user_info""")
    fun clear()

    @Query("""SELECT * FROM user_info""")
    fun get(): Single<List<ProfileInfoDB>>
}
