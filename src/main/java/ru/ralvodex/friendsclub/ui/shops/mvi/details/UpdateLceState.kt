/*
 * Action carrying each load state from the shop model; reduce keeps its status and turns content
 * into UpdateShop.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

data class UpdateLceState(val lceState: LceState<Shop>) : ScreenAction()
