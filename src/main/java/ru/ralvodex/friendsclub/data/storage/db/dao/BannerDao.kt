/*
 * Room access to the banners table, where local flag columns record display group, closed state
 * and existence. Reads and bulk flag updates are filtered by the display_local group passed in.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import ru.ralvodex.friendsclub.data.storage.db.models.BannerDB

@Dao
interface BannerDao {

    @Insert
    fun add(banner: BannerDB)

    @Delete
    fun remove(banners: List<BannerDB>)

    @Update
    fun update(banner: BannerDB)

    /**
     * Only one Boolean is bound inside IN, so this matches banners of that display group that are
     * not closed. A NULL closed_local is also excluded, because NULL != 1 is not true.
     */
    @Query("""SELECT * FROM banners WHERE display_local IN (:displayOnMain) AND closed_local != 1""")
    fun fetch(displayOnMain: Boolean): List<BannerDB>

    @Query("""SELECT * FROM banners WHERE id = :id""")
    fun fetchOne(id: Int): BannerDB

    /**
     * Only banners in the given group that already have exist_local 1 keep it. Every other row,
     * including every banner of the other group, gets exist_local 0.
     */
    @Query("""UPDATE banners SET exist_local = 0 WHERE id NOT IN (SELECT id FROM banners WHERE display_local IN (:isDisplayOnMain) AND exist_local == 1)""")
    fun removeNonExistant(isDisplayOnMain: Boolean)

    /**
     * Rows left out of the subquery are exactly those with closed_local not equal to 1 or in the
     * other group. After this update, every row in the table has closed_local 1.
     */
    @Query("""UPDATE banners SET closed_local = 1 WHERE id NOT IN (SELECT id FROM banners WHERE display_local IN (:isDisplayOnMain) AND closed_local == 1)""")
    fun setAllNonExistant(isDisplayOnMain: Boolean)

    @Query("""DELETE FROM banners""")
    fun clearAll()

    @Query("""DELETE FROM banners WHERE closed_local == 1""")
    fun clearClose()

    @Query("""DELETE FROM banners WHERE closed_local != 1""")
    fun clearActive()
}
