/*
 * Toothpick factory that builds the cart item transformer. createInstance pulls the four
 * collaborators from the scope it is given and passes them to the constructor. Every annotation
 * flag returns false, so the instance is not tied to a scope or cached as a singleton, and a new
 * one is built on each request.
 */
package go.shoppingcart.list

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import toothpick.Factory
import toothpick.Scope
import utils.PriceCalculator

class GoCartItemToProductTransformerImpl__Factory : Factory<GoCartItemToProductTransformerImpl> {
  override fun createInstance(scope: Scope): GoCartItemToProductTransformerImpl {
    // Dependencies resolve in the requesting scope, because getTargetScope returns it unchanged.
    val targetScope = getTargetScope(scope)
    return GoCartItemToProductTransformerImpl(
    quantityToStringTransformer = targetScope.getInstance(ProductQuantityToStringTransformer::class.java),
    maxQuantityLengthMeasurer = targetScope.getInstance(ProductMaxQuantityLengthMeasurer::class.java),
    priceCalculator = targetScope.getInstance(PriceCalculator::class.java),
    resourceReader = targetScope.getInstance(ResourceReader::class.java)
    )}

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
