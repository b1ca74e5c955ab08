/*
 * Holds a TicketPresenter reference and declares no members of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

class ActionsReducer (
    private val presenter: TicketPresenter
)
