/*
 * Room access to the partners table: bulk insert, delete all rows, and read all rows as an RxJava
 * Single.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB

@Dao
interface PartnersDao {

    @Insert
    fun add(list: List<PartnerDB>)

    @Query("""DELETE FROM partners""")
    fun clear()

    @Query("""SELECT * FROM partners""")
    fun fetch(): Single<List<PartnerDB>>

}
