/*
 * Turns a mode and three untyped arguments into one result. Mode 0 reconciles incoming products
 * with a cart's items and returns the rebuilt cart together with its overload entries. Mode 1
 * builds a replacement-options request from three strings, and any other mode runs a wallet device
 * update. Each branch casts first, second and third to the types it expects, so the caller must
 * pair the mode with matching arguments or the cast throws ClassCastException.
 */
package app.dispatch2

import kotlinx.coroutines.runBlocking
import com.galnedex.wallet.rx.WalletRx
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.Callable

// Runs one of several small tasks, chosen by mode.
class DispatchCallable : Callable<Any?> {

    constructor(first: Any?, second: Any?, third: Serializable?, mode: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.mode = mode
    }

    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Serializable?
    @JvmField val mode: Int

    override fun call(): Any? {
        when (this.mode) {
            0 -> {
                // Merges the given products into the cart; returns the new cart and its overload items
                val catalogModel = this.first as ShoppingCartCatalogModelImpl
                val newCart = this.second as ShoppingCart
                val isInCartProducts = this.third as ArrayList<CartItem>
                // A cart without an item list counts as empty, so every incoming product then
                // lands in notModifiedProducts.
                val items = newCart.items ?: emptyList()

                val notModifiedProducts = mutableListOf<CartItem>()
                val modifiedProducts = mutableListOf<CartItem>()
                // Products whose productId already appears among the cart's items go to
                // modifiedProducts, and the rest are kept as given.
                isInCartProducts.forEach { product ->
                    val productInCart = items.find { it.productId == product.productId }
                    if (productInCart == null) {
                        notModifiedProducts.add(product)
                    } else {
                        modifiedProducts.add(product)
                    }
                }

                val productsWithNewQuantity = modifiedProducts
                        .map { product ->
                            val productInCart = items.find { it.productId == product.productId }
                            if (productInCart != null) {
                                // When the incoming product and the cart item use different
                                // current units, the quantity is converted from the product's unit
                                // to the cart item's unit before clamping. If either unit is
                                // absent from the product's unit list, the raw quantity is used.
                                if (productInCart.cartProductUnit.currentType != product.cartProductUnit.currentType) {
                                    val currentType = product.cartProductUnit.units.find { it.type == product.cartProductUnit.currentType }
                                    val newType = product.cartProductUnit.units.find { it.type == productInCart.cartProductUnit.currentType }
                                    if (currentType != null && newType != null) {
                                        ShoppingCartCatalogModelImpl.clampQuantity(productInCart, (catalogModel.quantityChanger as QuantityChangerImpl).convertQuantity(product.quantity, currentType, newType))
                                    } else {
                                        ShoppingCartCatalogModelImpl.clampQuantity(productInCart, product.quantity)
                                    }
                                } else {
                                    ShoppingCartCatalogModelImpl.clampQuantity(productInCart, product.quantity)
                                }
                            } else {
                                product to BigDecimal.ZERO
                            }
                        }

                val updatedProductsWithNewQuantity = productsWithNewQuantity.map { it.first } + notModifiedProducts

                // A pair becomes an OverloadItem unless its second value equals BigDecimal.ZERO.
                // That equality includes scale, so a zero held as 0.00 still produces an entry.
                val overloadItems = productsWithNewQuantity
                        .filter { it.second != BigDecimal.ZERO }
                        .map { OverloadItem(it.first.productId, it.second) }

                // Cart items whose id matches no adjusted item are kept unchanged. For example, a
                // cart holding A and B merged with product A keeps B here.
                val itemsCompletelyRemovedFromCart = items
                        .filter { oldItem -> productsWithNewQuantity.firstOrNull { newItem -> newItem.first.id == oldItem.id } == null }

                // The resulting order is adjusted items, then untouched incoming products, then
                // the remaining cart items.
                val newItems = updatedProductsWithNewQuantity + itemsCompletelyRemovedFromCart

                val updatedCart = newCart.copy(
                        items = newItems
                )

                return updatedCart to overloadItems
            }
            1 -> {
                return ReplacementOptionsRequestNM(this.first as String, this.second as String, this.third as String)
            }
            // Mode 2, and any other: the merged class also held a library's own task under mode 3,
            // which is not kept here.
            else -> {
                // runBlocking holds the calling thread until the device update returns, and that
                // result becomes the return value.
                return runBlocking { (first as WalletRx).wallet.updateUserDevice(second as String, third as String) }
            }
        }
    }
}
