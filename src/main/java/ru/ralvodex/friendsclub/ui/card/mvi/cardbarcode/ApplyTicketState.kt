/*
 * A screen action that carries a load state, with both type arguments left as star projections.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ApplyTicketState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
