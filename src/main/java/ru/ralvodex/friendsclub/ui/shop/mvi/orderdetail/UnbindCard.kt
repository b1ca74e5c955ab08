/*
 * Action wrapping an LceStateGeneric with both type arguments star-projected, so any payload types
 * fit.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UnbindCard(val state: LceStateGeneric<*, *>) : Action()
