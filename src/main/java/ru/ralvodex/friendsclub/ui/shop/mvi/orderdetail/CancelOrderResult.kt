/*
 * Wraps an LceStateGeneric whose star-projected type arguments accept any kind of loaded content.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CancelOrderResult(val state: LceStateGeneric<*, *>) : Action()
