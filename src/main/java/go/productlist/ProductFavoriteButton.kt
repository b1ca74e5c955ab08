/*
 * Screen action for the favorite button, carrying its ProductItem.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductFavoriteButton(val product: ProductItem) : ScreenAction()
