/*
 * Action object with no data, signalling the unavailable-products prompt was dismissed.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object UnavailableProductsDismissed : Action()
