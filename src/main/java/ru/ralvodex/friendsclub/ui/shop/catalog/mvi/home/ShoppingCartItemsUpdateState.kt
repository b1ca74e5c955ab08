/*
 * Action wrapping an LceState<Unit> for a cart items update; the Unit type means only status and
 * outcome travel, with no data.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShoppingCartItemsUpdateState(val lce: LceState<Unit>) : ScreenAction()
