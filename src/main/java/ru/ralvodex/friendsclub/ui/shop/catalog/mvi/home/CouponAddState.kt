/*
 * Same shape as the category state action: one star-projected LceStateGeneric wrapped as a
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CouponAddState(
  val state: LceStateGeneric<*, *>
) : ScreenAction()
