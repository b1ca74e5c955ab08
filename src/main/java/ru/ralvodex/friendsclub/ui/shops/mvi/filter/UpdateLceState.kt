/*
 * This action carries every partner-load state, including loading and error, into lceState.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

internal data class UpdateLceState(val lceState: LceState<Set<Shop.Partner>>) : ScreenAction()
