/*
 * Screen action pairing a ProductItem with a ShoppingCart; both fields count toward equality.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

data class ProductIncrementEvent(val product: ProductItem, val cart: ShoppingCart) : ScreenAction()
