/*
 * Wraps a bind-card LCE state from the model's responses for reduce.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val state: LceState<*>) : ScreenAction()
