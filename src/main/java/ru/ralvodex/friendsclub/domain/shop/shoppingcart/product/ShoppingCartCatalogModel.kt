/*
 * Pairs observable streams for loading, item updates, cart contents and overload flags with
 * commands that edit products; addProductsToCart and updateCart instead return their own action
 * streams.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive

/**
 * The cart as the catalog screens see it. ShoppingCartCatalogModelImpl is bound to it as a
 * singleton.
 */
interface ShoppingCartCatalogModel {

    val loadingChanges: Observable<LceStateGeneric<Unit, Throwable>>

    val cartItemsUpdateChanges: Observable<LceStateGeneric<Unit, Throwable>>

    /**
     * A PublishRelay, so callers can push Unit into it directly, and values sent before a
     * subscriber attaches are not replayed.
     */
    val cartItemsStartRelay: PublishRelay<Unit>

    val shoppingCartUpdates: Observable<ShoppingCartLive>

    val shoppingCartChanges: Observable<ShoppingCart>

    val evreVelChanges: Observable<LceStateGeneric<List<CartItem>, Throwable>>

    /**
     * Typed as a read-only Observable of Boolean despite its relay name.
     */
    val overloadItemsRelay: Observable<Boolean>

    fun addProducts(items: List<CartItem>)

    fun changeProductType(productItem: ProductItem, productUnitType: ProductUnitType)

    /**
     * Takes the target cart as an argument and reports progress as a stream of ShoppingCartAction
     * values.
     */
    fun addProductsToCart(items: List<CartItem>, cart: ShoppingCart): Observable<ShoppingCartAction>

    fun decrementProduct(product: ProductItem)

    fun observeOverloadedItems(): Observable<List<OverloadItem>>

    fun incrementProduct(product: ProductItem)

    fun refreshShoppingCart()

    fun updateShoppingCartState(shoppingCartLive: ShoppingCartLive)

    fun setOverloaded(overloaded: Boolean)

    fun syncProducts()

    /**
     * Like addProductsToCart, answers with a ShoppingCartAction stream for the given cart.
     */
    fun updateCart(cart: ShoppingCart): Observable<ShoppingCartAction>
}
