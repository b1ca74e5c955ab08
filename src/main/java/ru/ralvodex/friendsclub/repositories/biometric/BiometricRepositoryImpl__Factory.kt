/*
 * Toothpick factory for BiometricRepositoryImpl. It resolves the plain preferences, secured
 * preferences, settings persistence and BiometricAuth from the given scope, in constructor order.
 * Every annotation query returns false and the target scope is the scope passed in. Each instance
 * it creates runs the repository's PIN migration on construction.
 */
package ru.ralvodex.friendsclub.repositories.biometric

import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.data.storage.preferences.SecuredAppPreferences
import toothpick.Factory
import toothpick.Scope

class BiometricRepositoryImpl__Factory : Factory<BiometricRepositoryImpl> {
  override fun createInstance(scope: Scope): BiometricRepositoryImpl {
    val targetScope = getTargetScope(scope)
    // The repository casts this to AndroidAppPreferencesImpl, so the binding must supply that
    // class.
    val preferences: AppPreferences = targetScope.getInstance(AppPreferences::class.java)
    // The repository casts this to SecuredAppPreferencesImpl and the next one to
    // BiometricSettingsPersistenceImpl when it touches the PIN or the settings.
    val securedAppPreferences: SecuredAppPreferences = targetScope.getInstance(SecuredAppPreferences::class.java)
    val biometricSettingsPersistence: BiometricSettingsPersistence = targetScope.getInstance(BiometricSettingsPersistence::class.java)
    val biometricAuth: BiometricAuth = targetScope.getInstance(BiometricAuth::class.java)
    return BiometricRepositoryImpl(preferences, securedAppPreferences, biometricSettingsPersistence, biometricAuth)
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
