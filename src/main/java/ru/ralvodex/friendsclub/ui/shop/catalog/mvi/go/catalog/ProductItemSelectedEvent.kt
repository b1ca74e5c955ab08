/*
 * Action carrying a chosen product item, compared structurally as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(
    val product: ProductItem
) : ScreenAction()
