/*
 * Action that carries a loaded Sale to put into the screen state.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class UpdateSale(val sale: Sale) : ScreenAction()
