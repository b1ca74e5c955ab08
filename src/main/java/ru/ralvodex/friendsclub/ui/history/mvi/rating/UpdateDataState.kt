/*
 * Wraps a background update state; reduced into the updatingData flag.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateDataState(val state: LceStateGeneric<*, *>) : ScreenAction()
