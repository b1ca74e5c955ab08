/*
 * Contract for turning a cart item and its currency into the model shown for an unavailable
 * product.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel

interface CartItemToUnavailableProductTransformer : (CartItem, Currency) -> UnavailableProductModel
