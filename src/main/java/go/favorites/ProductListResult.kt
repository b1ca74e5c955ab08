/*
 * Wraps a GoPagedFavoritesListUi as the value type that the product-list actions carry inside
 * their LceStateGeneric.
 */
package go.favorites

import go.favorites.list.entities.GoPagedFavoritesListUi

data class ProductListResult(val pagedProductListUi: GoPagedFavoritesListUi)
