/*
 * Screen action that carries an LceState of any content type, used for limits.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSelfLimits(
    val state: LceState<*>
) : ScreenAction()
