/*
 * Declares the function type that maps a ShippingTime slot to its ShippingTimeUi model.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen

interface ShippingTimeToShippingTimeUiTransformer : (ShippingTime) -> ShippingScreen.ShippingTimeUi
