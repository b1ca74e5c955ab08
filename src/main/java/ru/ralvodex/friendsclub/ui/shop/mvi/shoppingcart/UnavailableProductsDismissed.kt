/*
 * Singleton Action with no payload, so every dismissal shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

object UnavailableProductsDismissed: Action()
