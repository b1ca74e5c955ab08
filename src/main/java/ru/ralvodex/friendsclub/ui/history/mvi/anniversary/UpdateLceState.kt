/*
 * Carries the next list state, which reduce copies into ViewState.lceState unchanged.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val state: LceStateGeneric<*, *>) : ScreenAction()
