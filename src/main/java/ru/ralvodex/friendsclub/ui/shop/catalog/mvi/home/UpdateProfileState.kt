/*
 * Action wrapping an LceState<Unit> for saving the profile; only the status travels, with no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateProfileState(val saveState: LceState<Unit>) : ScreenAction()
