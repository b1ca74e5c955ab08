/*
 * Screen action that holds a star-projected LceStateGeneric, like UpdateLceState, so handlers must
 * cast what they read.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateProfileState(val state: LceStateGeneric<*, *>) : ScreenAction()
