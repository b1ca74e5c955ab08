/*
 * Action carrying the product item whose count is to go down.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductDecrementEvent(val product: ProductItem) : ScreenAction()
