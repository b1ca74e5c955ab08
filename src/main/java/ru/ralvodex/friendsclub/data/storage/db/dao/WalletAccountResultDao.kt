/*
 * Keeps one cached wallet result in the wallet table: replace wipes the table and inserts a fresh
 * row, and fetch reads the first row as a Single.
 */
package ru.ralvodex.friendsclub.data.storage.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

@Dao
interface WalletAccountResultDao {

    @Insert
    fun add(wallet: WalletAccountResultDB)

    @Transaction
    fun replace(wallet: WalletAccountResult, cacheFrom: WalletAccountResultDB.CacheFrom) {
        clearAll()
        add(WalletAccountResultDB(0, wallet, cacheFrom))
    }

    @Query("SELECT * FROM wallet LIMIT 1")
    fun fetch(): Single<WalletAccountResultDB>

    @Query("DELETE FROM wallet")
    fun clearAll()
}
