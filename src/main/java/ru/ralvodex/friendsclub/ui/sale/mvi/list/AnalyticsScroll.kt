/*
 * Argument-free screen action, one shared object standing for every occurrence.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

object AnalyticsScroll : ScreenAction()
