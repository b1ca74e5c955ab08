/*
 * Room storage for personal promotion backdrops. The table is replaced as a whole rather than
 * updated row by row, and it is read as one list.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.BackdropDB

@Dao
interface PersonalPromotionBackdropDao {


    /**
     * Running clearAll then add in a single transaction means readers never see an empty or
     * half-written table. If the insert fails, the delete is rolled back too.
     */
    @Transaction
    fun replace(backdropsDB: List<BackdropDB>) {
        clearAll()
        add(backdropsDB)
    }

    @Insert
    fun add(backdropsDB: List<BackdropDB>)

    @Query("""DELETE FROM personal_promotions_backdrop""")
    fun clearAll()

    @Query("""SELECT * FROM personal_promotions_backdrop""")
    fun fetch(): Single<List<BackdropDB>>

}
