/*
 * Wraps an update-check state as a ScreenAction, with its type arguments left unconstrained.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckUpdateResult(val state: LceStateGeneric<*, *>) : ScreenAction()
