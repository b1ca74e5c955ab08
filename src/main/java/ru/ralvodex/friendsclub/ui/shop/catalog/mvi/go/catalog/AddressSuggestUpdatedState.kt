/*
 * Screen action carrying the address suggestions state as an untyped LceStateGeneric.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class AddressSuggestUpdatedState(val suggests: LceStateGeneric<*, *>) :
    ScreenAction()
