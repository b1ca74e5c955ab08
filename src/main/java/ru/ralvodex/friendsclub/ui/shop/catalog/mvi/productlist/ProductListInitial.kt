/*
 * Screen action that carries an LceStateGeneric value with both type arguments left open.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductListInitial(
    val state: LceStateGeneric<*, *>
) : ScreenAction()
