/*
 * Screen action holding an LceStateGeneric value, exposed as lce rather than state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingState(
    val lce: LceStateGeneric<*, *>
) : ScreenAction()
