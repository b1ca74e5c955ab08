/*
 * Action that hands the settings screen a new Unit-typed LCE state.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState (val state: LceStateGeneric<Unit, Throwable>) : ScreenAction()
