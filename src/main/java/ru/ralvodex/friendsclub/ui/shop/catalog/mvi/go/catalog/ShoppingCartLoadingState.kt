/*
 * Action exposing a star-projected LceStateGeneric under the property name lce.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingState(
    val lce: LceStateGeneric<*, *>
) : ScreenAction()
