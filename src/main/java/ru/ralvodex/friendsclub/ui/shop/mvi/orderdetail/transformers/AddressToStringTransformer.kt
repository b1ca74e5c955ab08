/*
 * Contract for turning a shipping address into one display string.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress

interface AddressToStringTransformer : (ShippingAddress) -> String
