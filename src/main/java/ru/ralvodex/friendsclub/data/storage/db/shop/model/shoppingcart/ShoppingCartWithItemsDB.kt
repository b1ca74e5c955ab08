/*
 * Room query result pairing a cart with every CartItemDB whose shoppingCartCreatorId equals the
 * cart's id.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart

import androidx.room.Embedded
import androidx.room.Relation

data class ShoppingCartWithItemsDB(
  @Embedded val shoppingCartDB: ShoppingCartDB,
  @Relation(parentColumn = "id", entityColumn = "shoppingCartCreatorId") val items: List<CartItemDB>
)
