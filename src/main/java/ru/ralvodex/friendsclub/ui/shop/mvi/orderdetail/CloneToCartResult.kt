/*
 * Carries an LceStateGeneric of any type arguments, with equality taken from that state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CloneToCartResult(val state: LceStateGeneric<*, *>) : Action()
