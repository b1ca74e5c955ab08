package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType

/**
 * Carries the cart's shipping method, so a product waiting on the age check can be added with the
 * same delivery check as a plain increment.
 */
data class AgeVerificationDialogPositiveButton(val shippingMethodType: ShippingMethodType?) : ScreenAction()
