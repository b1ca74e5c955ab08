/*
 * An action that wraps a load state of any content type for lceState.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdateLceState(val lceState: LceState<*>) : ScreenAction()
