package go.productlist

import io.reactivex.functions.Function3
import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Builds the item list handed to GoToSparOnline from cart and product.
 */
class GoToSparOnlineCombiner : Function3<Unit, ShoppingCart, ProductItem, Any> {
    override fun apply(t1: Unit, t2: ShoppingCart, t3: ProductItem): Any {

	    // Cart items plus the product with quantity one; empty when the cart has no items
	    val cartItems = run {
		    val cartItems = t2.items?.toMutableList()
		    // The product is appended as a new entry, not merged into a matching cart line.
		    cartItems?.add(t3.toCartItem(BigDecimal.ONE))
		    cartItems
	    } ?: emptyList()

        return GoToSparOnline(cartItems)
    }
}
