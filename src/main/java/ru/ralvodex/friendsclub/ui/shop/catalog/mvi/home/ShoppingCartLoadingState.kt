/*
 * Action wrapping an LceState<Unit> for cart loading; only the status matters, because it carries
 * no payload.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartLoadingState(val lce: LceState<Unit>) : ScreenAction()
