/*
 * A screen action that wraps the coupon purchase LCE state, with both type arguments
 * star-projected.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PurchaseCouponState(val state: LceStateGeneric<*, *>) : ScreenAction()
