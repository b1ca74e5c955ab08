/*
 * Screen action that holds a fully star-projected LceStateGeneric, so any state fits but reading
 * its values needs casts.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val lce: LceStateGeneric<*, *>) : ScreenAction()
