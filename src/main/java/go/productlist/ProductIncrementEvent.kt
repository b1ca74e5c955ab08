/*
 * Screen action carrying a ProductItem and a ShoppingCart; data-class equality compares both
 * fields.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ProductIncrementEvent(
    val product: ProductItem,
    val cart: ShoppingCart
) : ScreenAction()
