/*
 * A Toothpick factory that builds MarketPlaceConfigImpl by taking AppPreferences from the scope it
 * is given and passing it to the constructor. Every annotation flag returns false, so no scope,
 * singleton or releasable binding is declared for the result.
 */
package ru.ralvodex.friendsclub.util

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class MarketPlaceConfigImpl__Factory : Factory<ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl> {
  /**
   * Returns the scope unchanged, so AppPreferences is resolved from whatever scope made the
   * request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl {
    val targetScope = getTargetScope(scope)
    val appPreferences = targetScope.getInstance(AppPreferences::class.java) as AppPreferences
    return ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl(appPreferences)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
