/*
 * Action wrapping a load state whose two type arguments stay unknown.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class NextPageLoadingState (val state: LceStateGeneric<*, *>): Action()
