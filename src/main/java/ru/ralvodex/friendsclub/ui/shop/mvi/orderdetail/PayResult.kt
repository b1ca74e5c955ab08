/*
 * Action wrapping an LceStateGeneric whose two type arguments are star-projected, so a state of
 * any payload types fits.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PayResult(val state: LceStateGeneric<*, *>) : Action()
