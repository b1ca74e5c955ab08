/*
 * Action carrying a new load state whose type arguments are unchecked.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateShowcaseState(val state: LceStateGeneric<*, *>) : ScreenAction()
