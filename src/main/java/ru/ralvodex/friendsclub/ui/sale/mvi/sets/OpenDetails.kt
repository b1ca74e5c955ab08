/*
 * A ScreenAction carrying a sale id string, compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

data class OpenDetails(val saleId: String) : ScreenAction()
