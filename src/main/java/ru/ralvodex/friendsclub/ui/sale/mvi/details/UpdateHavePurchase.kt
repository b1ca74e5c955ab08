/*
 * Action that sets whether the user has a purchase for this sale.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

data class UpdateHavePurchase(val have: Boolean) : ScreenAction()
