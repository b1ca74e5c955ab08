/*
 * Screen action carrying an LceStateGeneric, star-projected so any state fits.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSyncState(val state: LceStateGeneric<*, *>) : ScreenAction()
