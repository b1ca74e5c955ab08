/*
 * Toothpick factory for PriceCalculatorImpl that resolves a MoneyToTextTransformer from the scope
 * it is given and passes it to the constructor. The target scope is the given scope itself, and
 * all the annotation flags report false.
 */
package utils

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import toothpick.Factory
import toothpick.Scope

class PriceCalculatorImpl__Factory : Factory<PriceCalculatorImpl> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PriceCalculatorImpl {
    val param1 = getTargetScope(scope).getInstance(MoneyToTextTransformer::class.java) as MoneyToTextTransformer
    return PriceCalculatorImpl(param1)
  }

  override fun hasReleasableAnnotation():
      Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation():
      Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation():
      Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
