/*
 * Declares Room access to the sets table: a list insert, reads of all rows or one row by set_id as
 * Rx Singles, and a delete of every row.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB

@Dao
interface SetDao {

    @Insert
    fun insert(sets: List<SetDB>)

    @Query("select * from sets")
    fun fetchAll(): Single<List<SetDB>>

    /**
     * When no row has that set_id, the Single fails instead of emitting null.
     */
    @Query("select * from sets where set_id=:id")
    fun getById(id: String): Single<SetDB>

    @Query("delete from sets")
    fun clear()
}
