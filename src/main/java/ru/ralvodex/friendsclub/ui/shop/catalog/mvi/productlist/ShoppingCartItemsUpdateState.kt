/*
 * Screen action wrapping an LceStateGeneric value, exposed under the name lce.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartItemsUpdateState(
    val lce: LceStateGeneric<*, *>
) : ScreenAction()
