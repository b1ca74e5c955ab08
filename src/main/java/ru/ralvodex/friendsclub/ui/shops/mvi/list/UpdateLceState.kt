/*
 * Carries a shop-by-id load state that drives the loading and error fields.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLceState(
    val lceState: LceStateGeneric<*, *>
) : ScreenAction()
