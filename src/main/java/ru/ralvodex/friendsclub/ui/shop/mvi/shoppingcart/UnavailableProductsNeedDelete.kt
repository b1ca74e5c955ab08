package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

/**
 * Singleton Action with no payload that signals unavailable products need deleting.
 */
object UnavailableProductsNeedDelete: Action()
