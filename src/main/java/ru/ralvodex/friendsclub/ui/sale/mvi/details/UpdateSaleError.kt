/*
 * Action that carries an error message to show on the screen.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

data class UpdateSaleError(val error: String) : ScreenAction()
