/*
 * A screen action that carries the TicketType of the selected chip as its id.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

data class ChipSelected(val chipId: TicketType) : ScreenAction()
