/*
 * Action carrying the initial load's LCE state, with errors typed as Throwable.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateInitLceState(
    val initState: LceStateGeneric<*, Throwable>
) : ScreenAction()
