/*
 * A ScreenAction carrying a ProductItem, and data class equality compares that product.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class FavoriteClicked(val product: ProductItem): ScreenAction()
