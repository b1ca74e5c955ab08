/*
 * Creates ShippingModelImpl for Toothpick by looking up a scheduler set and three shop
 * repositories in the scope it is given. It hands them straight to the constructor. getTargetScope
 * returns its argument, and every annotation check returns false. As a result, the factory itself
 * asks for no scope binding and no singleton or releasable caching, so any such behaviour has to
 * come from module bindings.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

import toothpick.Factory
import toothpick.Scope

class ShippingModelImpl__Factory : Factory<ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl {
    val targetScope = getTargetScope(scope)
    val schedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers
    val deliveryRepository = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.DeliveryRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
    val shoppingCartUpdateRepository = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
    val shoppingCartRepository = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository::class.java) as ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
    // Argument order must match the constructor's parameter order: schedulers, delivery, cart
    // update, then cart repository.
    return ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl(schedulers, deliveryRepository, shoppingCartUpdateRepository, shoppingCartRepository)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
