/*
 * Action carrying a list of Sale entities for the screen.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import ru.ralvodex.friendsclub.domain.entities.sale.Sale

data class UpdateSales(val sales: List<Sale>) : ScreenAction()
