/*
 * Contract for building the product list screen state from the optional cart contents, the product
 * list with its categories, and a flag that decides whether the categories are included.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListUiState

interface ProductListToUiTransformer : Function3<
        List<CartItem>?,
        ProductListWithCategories,
        Boolean,
        ProductListUiState>
