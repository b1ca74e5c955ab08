/*
 * Builds a CartItemToUnavailableProductTransformerImpl for a Toothpick scope by taking its three
 * collaborators from that same scope: a money-to-text transformer, a quantity-to-string
 * transformer and a resource reader. Every annotation flag reports false, so the binding carries
 * no scope, singleton or releasable marking.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import toothpick.Factory
import toothpick.Scope

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "DUPLICATE_LABEL_IN_WHEN",
    "DUPLICATE_BRANCH_CONDITION_IN_WHEN",
    "UNUSED_ANONYMOUS_PARAMETER",
    "RedundantVisibilityModifier",
    "FunctionName",
    "LocalVariableName",
    "PropertyName",
    "PrivatePropertyName",
    "UNCHECKED_CAST",
    "USELESS_CAST",
    "UNUSED_VARIABLE",
    "NAME_SHADOWING",
    "NOT_NULL_ASSERTION_ON_CALLABLE_DESCRIPTOR"
)
class CartItemToUnavailableProductTransformerImpl__Factory :
    Factory<CartItemToUnavailableProductTransformerImpl> {
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Dependencies are looked up by interface type, so whatever the scope binds for each interface
   * is what gets injected. The lookups feed the constructor positionally, so their order must
   * match its parameter order.
   */
  override fun createInstance(scope: Scope): CartItemToUnavailableProductTransformerImpl {
    val param1 =
        getTargetScope(scope).getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer::class.java)
    val param2 =
        getTargetScope(scope).getInstance(ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer::class.java)
    val param3 =
        getTargetScope(scope).getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    return CartItemToUnavailableProductTransformerImpl(param1, param2, param3)
  }
}
