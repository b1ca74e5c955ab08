/*
 * Declares Room access to shown_snacks: it inserts a batch of records, reads every row as an Rx
 * Single, or deletes all of them.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.ShownSnackDB

@Dao
interface ShownSnacksDao {
   @Insert
   fun add(snacks: List<ShownSnackDB>)

   @Query("select * from shown_snacks")
   fun fetch(): Single<List<ShownSnackDB>>

   @Query("delete from shown_snacks")
   fun clear()
}
