/*
 * Action carrying an update-check result as an LceStateGeneric of any types.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckUpdateResult(val state: LceStateGeneric<*, *>) : ScreenAction()
