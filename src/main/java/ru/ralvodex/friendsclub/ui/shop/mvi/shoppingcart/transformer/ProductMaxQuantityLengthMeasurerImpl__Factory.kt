/*
 * Supplies ProductMaxQuantityLengthMeasurerImpl to Toothpick. The measurer takes no dependencies,
 * so createInstance ignores the scope and calls the no-argument constructor. All annotation flags
 * report false, which leaves the binding without scope, singleton or releasable marking.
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
class ProductMaxQuantityLengthMeasurerImpl__Factory : Factory<ProductMaxQuantityLengthMeasurerImpl> {
  override fun getTargetScope(scope: Scope) = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * Every call returns a new measurer, each with its own pair of DecimalFormat instances.
   */
  override fun createInstance(scope: Scope): ProductMaxQuantityLengthMeasurerImpl {
    return ProductMaxQuantityLengthMeasurerImpl()
  }
}
