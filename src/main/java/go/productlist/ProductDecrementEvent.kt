/*
 * Screen action for a decrement, carrying the ProductItem involved.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductDecrementEvent(val product: ProductItem) : ScreenAction()
