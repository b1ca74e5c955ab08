/*
 * ScreenAction carrying an LceStateGeneric with star-projected type arguments, so any state fits.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CategoryAndPromoState(
  val state: LceStateGeneric<*, *>
) : ScreenAction()
