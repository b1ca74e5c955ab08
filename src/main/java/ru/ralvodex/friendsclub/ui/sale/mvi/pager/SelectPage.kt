/*
 * Requests a page switch, logging analytics when the page changes.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import ru.ralvodex.friendsclub.domain.sale.entities.SalePage

data class SelectPage(val page: SalePage) : ScreenAction()
