/*
 * Returns a copy of the paged favorites list with one product's isFavorite flag replaced and
 * paging kept; a null list stays null.
 */
@file:JvmName("GoFavoritesPresenterKt")

package go.favorites

import go.favorites.list.entities.GoPagedFavoritesListUi

fun GoPagedFavoritesListUi?.setFavoriteFlag(id: Int, isFavourite: Boolean): GoPagedFavoritesListUi? {
    return if (this != null) GoPagedFavoritesListUi(productListUi.map { if (it.product.id == id) it.copy(product = it.product.copy(isFavorite = isFavourite)) else it }, this.pageable) else null
}
