/*
 * Builds HistoryFilterPersistenceImpl for Toothpick. createInstance looks up AppPreferences in the
 * scope from getTargetScope, which is the scope passed in, and hands it to the constructor. All
 * five annotation flags return false, so the factory declares no scope, singleton or releasable
 * behavior. The relays a new instance creates are therefore not shared through anything this
 * factory does.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

import toothpick.Factory
import toothpick.Scope

class HistoryFilterPersistenceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl {
    // Whatever is bound here must be an AndroidAppPreferencesImpl, because both filter methods
    // cast to it.
    val preferences = getTargetScope(scope).getInstance(ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences::class.java) as ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
    val historyFilterPersistence = ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl(preferences)
    return historyFilterPersistence
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return java.lang.Boolean.parseBoolean("false")
  }

  override fun hasReleasableAnnotation(): Boolean {
    return java.lang.Boolean.parseBoolean("false")
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return java.lang.Boolean.parseBoolean("false")
  }

  override fun hasScopeAnnotation(): Boolean {
    return java.lang.Boolean.parseBoolean("false")
  }

  override fun hasSingletonAnnotation(): Boolean {
    return java.lang.Boolean.parseBoolean("false")
  }
}
