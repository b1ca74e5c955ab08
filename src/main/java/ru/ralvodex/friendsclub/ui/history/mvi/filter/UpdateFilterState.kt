/*
 * An action that wraps a filter load state of any content type.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdateFilterState(val state: LceState<*>) : ScreenAction()
