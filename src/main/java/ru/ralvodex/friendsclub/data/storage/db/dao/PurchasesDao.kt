/*
 * Room access to the purchases table: insert a list, delete all rows, and read every row as an
 * RxJava Single.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB

@Dao
interface PurchasesDao {

    @Insert
    fun add(list: List<PurchaseDB>)

    @Query("""DELETE FROM purchases""")
    fun clear()

    @Query("""SELECT * FROM purchases""")
    fun fetch(): Single<List<PurchaseDB>>

}
