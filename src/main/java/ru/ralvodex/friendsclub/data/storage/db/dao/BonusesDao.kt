/*
 * Room access to the bonuses table: bulk insert, delete everything, and read all rows as an RxJava
 * Single.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB

@Dao
interface BonusesDao {

    @Insert
    fun add(list: List<BonusDB>)

    @Query("""DELETE FROM bonuses""")
    fun clear()

    @Query("""SELECT * FROM bonuses""")
    fun fetch(): Single<List<BonusDB>>

}
