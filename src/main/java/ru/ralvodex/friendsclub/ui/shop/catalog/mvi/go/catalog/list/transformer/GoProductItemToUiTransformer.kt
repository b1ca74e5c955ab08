/*
 * The function type that turns a catalog ProductItem, plus an optional cart map keyed by id, into
 * a GoProductItemUi.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

interface GoProductItemToUiTransformer :
    Function2<ProductItem, Map<Int, CartItem>?, GoProductItemUi>
