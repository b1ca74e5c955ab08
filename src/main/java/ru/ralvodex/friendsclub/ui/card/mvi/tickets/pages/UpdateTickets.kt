/*
 * Screen action carrying a new tickets load state of any type.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateTickets(
        val state: LceStateGeneric<*, *>
) : ScreenAction()
