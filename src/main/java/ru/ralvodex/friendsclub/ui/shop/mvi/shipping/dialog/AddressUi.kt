/*
 * Pairs an Address with the text shown for it in history lists.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address

data class AddressUi(
    val text: String,
    val address: Address
)
