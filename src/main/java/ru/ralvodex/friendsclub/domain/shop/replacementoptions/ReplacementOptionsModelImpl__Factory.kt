/*
 * Lets Toothpick build ReplacementOptionsModelImpl. Every annotation query returns false, so
 * instances are unscoped and a new one is made on each request. createInstance pulls the three
 * constructor dependencies from the given scope.
 */
package ru.ralvodex.friendsclub.domain.shop.replacementoptions

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import toothpick.Factory
import toothpick.Scope

class ReplacementOptionsModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  /**
   * Returns the caller's scope unchanged, so dependencies resolve from whichever scope requested
   * the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl {
    val targetScope = getTargetScope(scope)
    // The casts and the argument order must match the constructor's parameters: schedulers, then
    // the delivery repository, then the shopping cart repository.
    val param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as AppSchedulers
    val param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.DeliveryRepository::class.java) as DeliveryRepository
    val param3 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository::class.java) as ShoppingCartRepository
    return ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl(param1, param2, param3)
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
