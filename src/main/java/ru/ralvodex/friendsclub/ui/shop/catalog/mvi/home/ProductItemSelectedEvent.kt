/*
 * Action carrying the product item the user selected.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductItemSelectedEvent(val product: ProductItem): ScreenAction()
