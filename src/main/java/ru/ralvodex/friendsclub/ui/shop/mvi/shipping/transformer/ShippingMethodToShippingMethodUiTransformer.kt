/*
 * Declares the function type that maps a domain ShippingMethod to its ShippingMethodUi dialog
 * model.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

interface ShippingMethodToShippingMethodUiTransformer : (ShippingMethod) -> ShippingMethodUi
