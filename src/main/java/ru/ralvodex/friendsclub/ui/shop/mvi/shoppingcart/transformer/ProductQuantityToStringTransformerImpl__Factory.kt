/*
 * Supplies ProductQuantityToStringTransformerImpl to Toothpick. The transformer needs nothing from
 * the scope, so createInstance just calls the no-argument constructor. Every annotation flag is
 * false, so the binding has no scope, singleton or releasable marking.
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
class ProductQuantityToStringTransformerImpl__Factory : Factory<ProductQuantityToStringTransformerImpl> {
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Every call yields a new transformer with its own DecimalFormat pair, so instances share no
   * formatter state.
   */
  override fun createInstance(scope: Scope): ProductQuantityToStringTransformerImpl {
    return ProductQuantityToStringTransformerImpl()
  }
}
