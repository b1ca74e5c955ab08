/*
 * Action carrying a load state of any type to apply to the screen.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
