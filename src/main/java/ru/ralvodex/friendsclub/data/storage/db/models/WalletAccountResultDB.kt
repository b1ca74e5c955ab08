/*
 * Room row caching a WalletAccountResult under an integer key, tagged with the source that filled
 * the cache.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

@Entity
@TypeConverters
data class WalletAccountResultDB(
  @PrimaryKey val id: Int,
  val walletAccountResult: WalletAccountResult,
  val cacheFrom: CacheFrom
) {
  /**
   * Source tag stored with each cached result.
   */
  enum class CacheFrom {
    ACCOUNT, USER_PREVIEW, DEFAULT_BANK
  }
}
