/*
 * Caches offline purchases in Room and tracks a local rated flag on each one.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB

@Dao
interface PurchasesOfflineDao {

    @Query("""SELECT * FROM purchases_offline""")
    fun fetch(): Single<List<PurchaseOfflineDB>>

    @Insert
    fun add(list: List<PurchaseOfflineDB>)

    /**
     * Despite the name, this sets rated_local only on the row with the given id.
     */
    @Query("""UPDATE purchases_offline SET rated_local = 1 WHERE id = :id""")
    fun updateAllRated(id: String)

    @Query("""DELETE FROM purchases_offline""")
    fun clear()

}
