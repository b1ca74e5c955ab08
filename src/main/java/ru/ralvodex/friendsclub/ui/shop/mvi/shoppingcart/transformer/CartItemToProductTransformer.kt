/*
 * Declares the contract for turning a cart item, its currency and an optional overload list into
 * the cart screen's product state, callable as a function.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CartState

interface CartItemToProductTransformer : Function3<CartItem, Currency, List<OverloadItem>?, CartState.Product>
