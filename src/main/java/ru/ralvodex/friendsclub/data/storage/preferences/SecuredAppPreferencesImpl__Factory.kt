/*
 * Builds SecuredAppPreferencesImpl for Toothpick. It fetches the Context bound under the
 * ApplicationContext qualifier name from the scope passed in and gives it to the constructor.
 * getTargetScope returns that scope, and all five annotation flags return false. Nothing here
 * caches the result, so encrypted preferences are opened each time this factory runs.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

import toothpick.Factory
import toothpick.Scope

class SecuredAppPreferencesImpl__Factory : Factory<ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl> {
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl {
    // The qualifier is matched by the annotation's fully qualified name as a string.
    val context = getTargetScope(scope).getInstance(android.content.Context::class.java,"ru.ralvodex.base.core.annotations.ApplicationContext") as android.content.Context
    val securedAppPreferences = ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferencesImpl(context)
    return securedAppPreferences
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
