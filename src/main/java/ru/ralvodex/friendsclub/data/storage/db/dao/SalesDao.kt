/*
 * Room access to the sales table. Reads only return rows with is_favorite 0, while the deletes can
 * remove everything or only the rows flagged 1.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB

@Dao
interface SalesDao {

    @Insert
    fun save(list: List<SaleDB>)

    /**
     * Counts the same rows that fetchSales returns.
     */
    @Query("""SELECT COUNT(*) FROM sales WHERE is_favorite = 0""")
    fun getPreferredSalesCount(): Single<Int>

    @Query("""SELECT * FROM sales WHERE is_favorite = 0""")
    fun fetchSales(): Single<List<SaleDB>>

    /**
     * Room's Single emits an error when no sale has this id.
     */
    @Query("""SELECT * FROM sales WHERE id = :id""")
    fun saleById(id: String): Single<SaleDB>

    @Query("""DELETE FROM sales""")
    fun clear()

    @Query("""DELETE FROM sales WHERE is_favorite = 1""")
    fun clearFavourites()

}
