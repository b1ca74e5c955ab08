/*
 * ScreenAction carrying a TicketType id; equal ids make the actions equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

data class ChipSelected(val id: TicketType) : ScreenAction()
