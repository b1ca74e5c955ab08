/*
 * Payload-free singleton action; one shared instance serves every emission.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

object ShowBadSales : ScreenAction()
