/*
 * Builds ScanGoOnoardingPersistanceImpl for Toothpick. createInstance asks the scope from
 * getTargetScope for the AppPreferences binding and passes it to the constructor. getTargetScope
 * returns the scope it is given, so the lookup happens in whichever scope invokes the factory. All
 * five annotation flags parse "false", so the factory declares no scope, singleton or releasable
 * behavior for the instance.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding

import toothpick.Factory
import toothpick.Scope

class ScanGoOnoardingPersistanceImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnoardingPersistanceImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnoardingPersistanceImpl {
    // The cast throws ClassCastException if the scope's AppPreferences binding resolves to another
    // type.
    val preferences = getTargetScope(scope).getInstance(ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences::class.java) as ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
    val persistence = ru.ralvodex.friendsclub.data.storage.persistence.scan_and_go.onboarding.ScanGoOnoardingPersistanceImpl(preferences)
    return persistence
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
