/*
 * Toothpick factory that creates LocationRepositoryImpl from a Context held in the requesting
 * scope.
 */
package com.selsalix.repositories_price_checker.shop_select

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LocationRepositoryImpl__Factory : Factory<LocationRepositoryImpl> {

  override fun createInstance(scope: Scope): LocationRepositoryImpl {
    val locationRepositoryImpl = LocationRepositoryImpl(
      getTargetScope(scope).getInstance(
        Context::class.java,
        "ru.ralvodex.base.core.annotations.ApplicationContext"
      ) as Context
    )
    return locationRepositoryImpl
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, so the single shared instance comes from the singleton binding in
   * ShopSelectBindings.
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
