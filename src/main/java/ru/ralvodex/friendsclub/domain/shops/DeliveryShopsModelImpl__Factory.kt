/*
 * Builds a DeliveryShopsModelImpl for the Toothpick injector. createInstance resolves the target
 * scope, takes AppSchedulers and DeliveryShopRepository from it, and passes them to the
 * constructor in that order. Every annotation query returns false, so the injector treats the
 * class as neither scoped, singleton nor releasable.
 */
package ru.ralvodex.friendsclub.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.DeliveryShopRepository
import toothpick.Factory
import toothpick.Scope

class DeliveryShopsModelImpl__Factory : Factory<DeliveryShopsModelImpl> {
  override fun createInstance(scope: Scope): DeliveryShopsModelImpl {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val deliveryShopRepository =
      targetScope.getInstance(DeliveryShopRepository::class.java) as DeliveryShopRepository
    return DeliveryShopsModelImpl(appSchedulers, deliveryShopRepository)
  }

  /**
   * Returns the calling scope unchanged, so dependencies come from whichever scope requested this
   * model.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
