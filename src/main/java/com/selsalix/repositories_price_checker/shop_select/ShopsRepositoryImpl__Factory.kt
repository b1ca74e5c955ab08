/*
 * Toothpick factory that creates ShopsRepositoryImpl with the SAGApi resolved from the requesting
 * scope.
 */
package com.selsalix.repositories_price_checker.shop_select

import ru.ralvodex.friendsclub.data.network.api.SAGApi
import toothpick.Factory
import toothpick.Scope

class ShopsRepositoryImpl__Factory : Factory<ShopsRepositoryImpl> {

  override fun createInstance(scope: Scope): ShopsRepositoryImpl {
    // This builds a new instance each time. The shared instance, and with it cachedShops, exists
    // only because ShopSelectBindings binds it as a singleton.
    val shopsRepositoryImpl =
      ShopsRepositoryImpl(getTargetScope(scope).getInstance(SAGApi::class.java) as SAGApi)
    return shopsRepositoryImpl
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
