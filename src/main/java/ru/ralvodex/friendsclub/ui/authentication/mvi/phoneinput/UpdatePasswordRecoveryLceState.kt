/*
 * Wraps any LceStateGeneric; both mapper classes use kind 7 for it.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdatePasswordRecoveryLceState(val state: LceStateGeneric<*, *>): ScreenAction()
