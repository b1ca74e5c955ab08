/*
 * Toothpick factory that builds PersonalPromotionsPersistenceImpl, resolving AppPreferences from
 * the scope it is given. All five annotation flags return false, so the factory asks for no
 * singleton, scope or releasable handling.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.kdpay

import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class PersonalPromotionsPersistenceImpl__Factory : Factory<PersonalPromotionsPersistenceImpl> {
  override fun createInstance(scope: Scope): PersonalPromotionsPersistenceImpl {
    // getTargetScope returns its argument unchanged, so the preferences come from the caller's own
    // scope.
    val preferences = getTargetScope(scope).getInstance(AppPreferences::class.java) as AppPreferences
    return PersonalPromotionsPersistenceImpl(preferences)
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
