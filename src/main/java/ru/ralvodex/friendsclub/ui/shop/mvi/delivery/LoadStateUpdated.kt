/*
 * Action carrying a star-projected LceStateGeneric in a property named loading.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadStateUpdated(val loading: LceStateGeneric<*, *>): Action()
