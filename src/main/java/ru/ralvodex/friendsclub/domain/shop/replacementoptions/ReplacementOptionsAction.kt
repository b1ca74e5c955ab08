/*
 * Defines the actions that ReplacementOptionsModelImpl.reduce applies; each carries one
 * LCE-wrapped result and replaces exactly one field of ReplacementOptionsState.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

sealed class ReplacementOptionsAction {

  data class ShoppingCartUpdated(val state: LceStateGeneric<ShoppingCart, Throwable>)       : ReplacementOptionsAction()
  data class ReplacementOptionsUpdated(val replacementOptions: LceStateGeneric<List<ReplacementOption>, Throwable>) : ReplacementOptionsAction()
  /**
   * Also built with content(false) when a submit result is consumed, which resets the flag.
   */
  data class SubmitStateUpdated(val state: LceStateGeneric<Boolean, Throwable>)              : ReplacementOptionsAction()
}
