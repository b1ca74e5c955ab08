/*
 * Action carrying the product item whose count is to go up; its equality follows the item's
 * equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class ProductIncrementEvent(val product: ProductItem) : ScreenAction()
