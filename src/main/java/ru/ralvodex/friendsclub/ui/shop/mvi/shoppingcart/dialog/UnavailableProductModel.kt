package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog

/**
 * One row of the unavailable products sheet; every text is already formatted for display.
 */
data class UnavailableProductModel(
    val id: Int,
    val image: String?,
    val name: String,
    val price: String,
    val quantity: String,
    val subtotal: String
)
