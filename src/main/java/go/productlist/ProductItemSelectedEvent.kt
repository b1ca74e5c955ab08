/*
 * Screen action carrying the selected ProductItem as its only field.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(val product: ProductItem) : ScreenAction()
