/*
 * Action wrapping a shop loading state; the presenter keeps its state unchanged.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
