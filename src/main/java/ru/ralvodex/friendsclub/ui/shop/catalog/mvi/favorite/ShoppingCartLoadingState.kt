/*
 * Screen action carrying an LceStateGeneric with any type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingState(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
