/*
 * Screen action wrapping an LceStateGeneric value under the name state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SetFavoriteState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
