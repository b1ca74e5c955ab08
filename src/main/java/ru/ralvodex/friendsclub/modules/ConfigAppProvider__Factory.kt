/*
 * Toothpick factory for ConfigAppProvider: it resolves AppPreferences from the incoming scope by
 * type alone, with no qualifier name, and passes it to the constructor. Each flag returns false,
 * so the provider is neither bound to a scope nor kept as a singleton.
 */
package ru.ralvodex.friendsclub.modules

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class ConfigAppProvider__Factory : Factory<ConfigAppProvider> {

  override fun createInstance(scope: Scope): ConfigAppProvider {
    val targetScope = getTargetScope(scope)
    return ConfigAppProvider(targetScope.getInstance(AppPreferences::class.java))
  }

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
