/*
 * Screen action wrapping an LceStateGeneric value, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListRange(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
