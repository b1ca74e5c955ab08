/*
 * Stores shopping carts with their items: replace overwrites one cart atomically, fetch reads a
 * cart by id, getLive streams a shop's carts, and clear removes rows matching one id.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartWithItemsDB

@Dao
abstract class ShoppingCartDao {

    @Query("SELECT * FROM shoppingcartdb where id = :id")
    @Transaction
    abstract fun fetch(id: Int): Single<ShoppingCartWithItemsDB?>

    @Insert
    abstract fun insertShoppingCart(model: ShoppingCartDB)

    @Insert
    abstract fun insertCartItem(model: List<CartItemDB>)

    @Query("DELETE FROM shoppingcartdb where id = :id")
    abstract fun deleteById(id: Int)

    /**
     * Room re-runs this query and emits a new list whenever the cart tables change, so subscribers
     * see each replace or clear.
     */
    @Query("SELECT * FROM shoppingcartdb where shopId = :id")
    @Transaction
    abstract fun getLive(id: Int): Observable<List<ShoppingCartWithItemsDB>>

    /**
     * Old items, matched by parentId equal to the cart id, are deleted before the cart row; inside
     * one transaction, a failing insert rolls the deletes back.
     */
    @Transaction
    open fun replace(model: ShoppingCartWithItemsDB) {
        clearCartItems(model.shoppingCartDB.id)
        clearShoppingCart(model.shoppingCartDB.id)
        insertShoppingCart(model.shoppingCartDB)
        insertCartItem(model.items)
    }

    @Query("DELETE FROM cartitemdb where parentId = :parentId")
    abstract fun clearCartItems(parentId: Int)

    @Query("DELETE FROM shoppingcartdb where id = :id")
    abstract fun clearShoppingCart(id: Int)

    @Transaction
    open fun clear(shopId: Int) {
        clearCartItems(shopId)
        deleteById(shopId)
    }
}
