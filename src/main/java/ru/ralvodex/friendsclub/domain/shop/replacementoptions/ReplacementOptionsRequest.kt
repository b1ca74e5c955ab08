/*
 * Lists the inputs ReplacementOptionsModelImpl.act accepts: three parameterless triggers, plus
 * ChangeShoppingCart, whose fields are passed straight to changeDeliveryPackage.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

sealed class ReplacementOptionsRequest {

  object RefreshShoppingCart          : ReplacementOptionsRequest()
  object RefreshReplacementOptions    : ReplacementOptionsRequest()
  object SubmitStateConsumed          : ReplacementOptionsRequest()
  data class ChangeShoppingCart(val type: String, val description: String?, val minPackage: String) : ReplacementOptionsRequest()
}
