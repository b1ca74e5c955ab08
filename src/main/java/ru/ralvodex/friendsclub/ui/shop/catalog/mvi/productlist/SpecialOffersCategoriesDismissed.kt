/*
 * Argument-free singleton screen action; all uses share one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object SpecialOffersCategoriesDismissed : ScreenAction()
