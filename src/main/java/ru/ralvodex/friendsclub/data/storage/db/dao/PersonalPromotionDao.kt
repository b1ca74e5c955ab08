/*
 * Room storage for the personal promotion banner record. The whole table is replaced in one
 * transaction and read back as a single WalletBannersDb.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.WalletBannersDb

@Dao
interface PersonalPromotionDao {


    /**
     * The delete and insert commit together, so a failed insert leaves the previous row in place.
     */
    @Transaction
    fun replace(bannersDB: WalletBannersDb) {
        clearAll()
        add(bannersDB)
    }

    @Insert
    fun add(bannersDB: WalletBannersDb)

    @Query("""DELETE FROM personal_promotions_banner""")
    fun clearAll()

    /**
     * When the table is empty, Room's Single signals an error instead of emitting a value.
     */
    @Query("""SELECT * FROM personal_promotions_banner""")
    fun fetch(): Single<WalletBannersDb>

}
