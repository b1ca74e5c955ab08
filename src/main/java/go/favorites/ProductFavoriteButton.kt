/*
 * Data-class screen action holding the ProductItem it concerns.
 */
package go.favorites

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductFavoriteButton(val product: ProductItem) : ScreenAction()
