/*
 * Toothpick factory that builds ShopPersistenceImpl from the AppPreferences bound in the
 * requesting scope.
 */
package com.selsalix.repositories_price_checker.shop_select

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class ShopPersistenceImpl__Factory : Factory<ShopPersistenceImpl> {

  override fun createInstance(scope: Scope): ShopPersistenceImpl {
    // Each call constructs a new object. Any sharing is left to the singleton binding in
    // ShopSelectBindings.
    val shopPersistenceImpl =
      ShopPersistenceImpl(getTargetScope(scope).getInstance(AppPreferences::class.java) as AppPreferences)
    return shopPersistenceImpl
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags false: this factory adds no scoping, singleton or releasable behavior of its own.
   */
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
