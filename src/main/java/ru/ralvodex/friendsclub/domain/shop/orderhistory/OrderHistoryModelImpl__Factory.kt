/*
 * A Toothpick factory that builds OrderHistoryModelImpl from the AppSchedulers and OrderRepository
 * instances resolved in the given scope, which is also used as the target scope.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import toothpick.Factory
import toothpick.Scope

class OrderHistoryModelImpl__Factory : Factory<OrderHistoryModelImpl> {
  override fun createInstance(scope: Scope): OrderHistoryModelImpl {
    val scope = getTargetScope(scope)
    return OrderHistoryModelImpl(scope.getInstance(AppSchedulers::class.java) as AppSchedulers, scope.getInstance(OrderRepository::class.java) as OrderRepository)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every annotation check returns false, so the model is treated as neither scoped, singleton nor
   * releasable.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
