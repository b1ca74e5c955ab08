/*
 * ScreenAction carrying one LceStateGeneric; data class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class PurchaseCouponState(val state: LceStateGeneric<*, *>) : ScreenAction()
