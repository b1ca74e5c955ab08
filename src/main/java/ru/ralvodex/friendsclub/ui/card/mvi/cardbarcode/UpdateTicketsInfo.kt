/*
 * ScreenAction holding a star-projected list, so its elements read back only as Any?.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

data class UpdateTicketsInfo(val listTickets: List<*>) : ScreenAction()
