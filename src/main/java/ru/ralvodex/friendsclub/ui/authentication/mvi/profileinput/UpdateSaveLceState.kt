/*
 * Action carrying the save request's LCE state, with errors typed as Throwable.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSaveLceState(
    val saveState: LceStateGeneric<*, Throwable>
) : ScreenAction()
