/*
 * Screen action carrying one ProductItem, with data-class value equality.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(val product: ProductItem): ScreenAction()
