/*
 * Toothpick factory that builds AccountPersistenceImpl, taking AppPreferences from the scope it is
 * given. Every annotation flag returns false, so the factory asks for no singleton, scope or
 * releasable handling of the instance.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.account

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class AccountPersistenceImpl__Factory : Factory<AccountPersistenceImpl> {
  override fun createInstance(scope: Scope): AccountPersistenceImpl {
    // getTargetScope returns the scope passed in, so that caller's scope supplies the preferences.
    val preferences = getTargetScope(scope).getInstance(AppPreferences::class.java) as AppPreferences
    return AccountPersistenceImpl(preferences)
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
