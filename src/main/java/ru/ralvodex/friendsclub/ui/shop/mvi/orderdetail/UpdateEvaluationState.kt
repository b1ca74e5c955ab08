/*
 * Action wrapping a star-projected LceStateGeneric, the same shape as PayResult and UnbindCard.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateEvaluationState(val state: LceStateGeneric<*, *>) : Action()
