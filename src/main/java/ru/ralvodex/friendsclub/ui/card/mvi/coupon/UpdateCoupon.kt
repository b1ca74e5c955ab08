/*
 * Action carrying a coupon load state, with both type parameters unchecked.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateCoupon(val coupon: LceStateGeneric<*, *>) : ScreenAction()
