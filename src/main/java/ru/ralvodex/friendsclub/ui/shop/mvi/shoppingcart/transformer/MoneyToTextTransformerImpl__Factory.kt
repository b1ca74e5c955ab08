/*
 * Supplies MoneyToTextTransformerImpl to Toothpick: createInstance resolves a ResourceReader from
 * the scope it is given and passes it to the constructor. Every annotation flag reports false, so
 * the binding carries no scope, singleton or releasable marking.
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
class MoneyToTextTransformerImpl__Factory : Factory<MoneyToTextTransformerImpl> {
  /**
   * Returns the given scope unchanged, so dependencies come from wherever the request was made
   * rather than from a named scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): MoneyToTextTransformerImpl {
    val param1 =
        getTargetScope(scope).getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java)
    return MoneyToTextTransformerImpl(param1)
  }
}
