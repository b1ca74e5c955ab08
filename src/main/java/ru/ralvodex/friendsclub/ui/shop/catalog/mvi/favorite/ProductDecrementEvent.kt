/*
 * Data action that wraps the ProductItem a decrement applies to.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductDecrementEvent(val product: ProductItem): ScreenAction()
