/*
 * Builds OrderCreationModelImpl for Toothpick by taking its three constructor dependencies from
 * the given scope, which is also its target scope. It reports no scope, singleton or releasable
 * annotation, and each createInstance call constructs a new model.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
import toothpick.Factory
import toothpick.Scope

class OrderCreationModelImpl__Factory : Factory<OrderCreationModelImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * The arguments must follow constructor order: schedulers, then the order creation repository,
   * then the cart update repository.
   */
  override fun createInstance(scope: Scope): OrderCreationModelImpl {
    val tscope = getTargetScope(scope)
    return OrderCreationModelImpl(
      tscope.getInstance(AppSchedulers::class.java),
      tscope.getInstance(GoOrderCreationRepository::class.java),
      tscope.getInstance(ShoppingCartUpdateRepository::class.java)
    )
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
