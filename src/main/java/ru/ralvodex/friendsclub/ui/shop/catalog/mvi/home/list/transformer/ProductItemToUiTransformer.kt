/*
 * Declares a function that maps a product and an optional cart map keyed by product id to that
 * product's row UI state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

interface ProductItemToUiTransformer : (ProductItem, Map<Int, CartItem>?) -> ShoppingCartProductWrapperUi {
}
