/*
 * Action carrying one product item; equality compares that product by value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductDecrementEvent(
    val product: ProductItem
) : ScreenAction()
