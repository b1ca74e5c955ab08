/*
 * Argument-free screen action, one shared object standing for every refresh.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

object RefreshSales : ScreenAction()
