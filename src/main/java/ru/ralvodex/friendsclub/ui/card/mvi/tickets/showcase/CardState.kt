/*
 * A screen action that wraps an LCE state with both type arguments star-projected; as a data
 * class, it equals another CardState when the wrapped states are equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CardState(val state: LceStateGeneric<*, *>) : ScreenAction()
