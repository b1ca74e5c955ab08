/*
 * ScreenAction carrying the ProductItem whose favorite button was pressed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductFavoriteButton(val product: ProductItem) : ScreenAction()
