/*
 * Action carrying the coupon info load state, type parameters unchecked.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateCouponInfo(val couponInfo: LceStateGeneric<*, *>) : ScreenAction()
