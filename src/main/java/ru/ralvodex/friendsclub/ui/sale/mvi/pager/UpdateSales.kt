/*
 * Wraps the sales load state; reduce checks content, then error, else loading.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSales(val sales: LceStateGeneric<*, *>) : ScreenAction()
