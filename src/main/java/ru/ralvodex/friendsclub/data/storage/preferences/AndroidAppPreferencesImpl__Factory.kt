/*
 * Builds AndroidAppPreferencesImpl for Toothpick. It fetches the Context bound under the
 * ApplicationContext qualifier from the scope given to createInstance and passes it to the
 * constructor. getTargetScope returns that same scope. All five annotation flags return false, so
 * the factory declares no scoping, singleton or releasable behavior.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

import toothpick.Factory
import toothpick.Scope

class AndroidAppPreferencesImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl {
    // The qualifier is matched by the annotation's fully qualified name as a string.
    val context = getTargetScope(scope).getInstance(android.content.Context::class.java,"ru.ralvodex.base.core.annotations.ApplicationContext") as android.content.Context
    val appPreferences = ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl(context)
    return appPreferences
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
