/*
 * Screen action holding a profile LceStateGeneric of any type arguments.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProfileState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
