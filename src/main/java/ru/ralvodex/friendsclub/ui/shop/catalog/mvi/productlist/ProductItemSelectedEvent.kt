/*
 * Screen action reporting that the given product item was selected.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(val product: ProductItem) : ScreenAction()
