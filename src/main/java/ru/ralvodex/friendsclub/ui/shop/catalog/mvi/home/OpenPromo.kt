/*
 * Action carrying only the integer id of the promo to open.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

data class OpenPromo(val promoId: Int) : ScreenAction()
