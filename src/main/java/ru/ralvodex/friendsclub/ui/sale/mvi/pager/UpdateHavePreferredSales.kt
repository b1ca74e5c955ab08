/*
 * Carries the personal-sales flag: true selects PREFERRED, false selects ALL.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

data class UpdateHavePreferredSales(val have: Boolean) : ScreenAction()
