/*
 * Data action that wraps the ProductItem the user selected.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(val product: ProductItem) : ScreenAction()
