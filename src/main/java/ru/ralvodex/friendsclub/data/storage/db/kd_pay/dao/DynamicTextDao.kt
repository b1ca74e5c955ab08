/*
 * Reads one dynamic text by id and swaps the whole table for a new list.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb

@Dao
interface DynamicTextDao {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM dynamic_text WHERE id = :id")
    fun fetchById(id: String): DynamicTextsDb?

    @Insert
    fun add(dynamicTextsDb: List<DynamicTextsDb>)

    @Query("DELETE FROM dynamic_text")
    fun clearAll()

    /**
     * The clear and the insert share one transaction, so if the insert aborts on a duplicate id
     * within the list, the old rows stay. For example, a table holding [a,c] replaced with [a,b]
     * ends up holding [a,b].
     */
    @Transaction
    fun replace(dynamicTextsDb: List<DynamicTextsDb>){
        clearAll()
        add(dynamicTextsDb)
    }
}
