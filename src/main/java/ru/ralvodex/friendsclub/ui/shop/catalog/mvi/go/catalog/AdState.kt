/*
 * Screen action carrying the ad loading state as an untyped LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AdState(val state: LceStateGeneric<*, *>): ScreenAction()
