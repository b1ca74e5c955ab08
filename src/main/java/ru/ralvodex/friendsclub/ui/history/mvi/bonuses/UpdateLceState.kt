package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Sent for every history state, with or without data.
 */
data class UpdateLceState(val lceState: LceState<*>) : ScreenAction()
