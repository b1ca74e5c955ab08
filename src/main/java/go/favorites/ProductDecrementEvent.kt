/*
 * Screen action wrapping one ProductItem, compared by value as data.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductDecrementEvent(val product: ProductItem) : ScreenAction()
