/*
 * Room row caching banners for each position type, which is the string primary key.
 */
package ru.ralvodex.friendsclub.data.storage.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner

@Entity
@TypeConverters
data class WalletBannersDb(
  @PrimaryKey val positionType: String,
  val banners: Items
) {
  /**
   * Wraps the nullable banner list into one column value.
   */
  data class Items(val items: List<Banner>?)
}
