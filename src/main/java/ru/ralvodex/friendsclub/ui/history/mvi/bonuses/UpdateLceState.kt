package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Sent only for history states that carry no data.
 */
data class UpdateLceState(val lceState: LceState<*>) : ScreenAction()
