/*
 * Toothpick factory that assembles BiometricProvider from two scope lookups: the Context bound
 * under the ApplicationContext qualifier name, and the unnamed BiometricSettingsPersistence
 * binding.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import ru.ralvodex.friendsclub.data.storage.persistence.BiometricSettingsPersistence
import toothpick.Factory
import toothpick.Scope

class BiometricProvider__Factory : Factory<BiometricProvider> {

  override fun createInstance(scope: Scope): BiometricProvider {
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    val persistence = targetScope.getInstance(BiometricSettingsPersistence::class.java)
    // Arguments go in constructor order, context first and persistence second. Both are resolved
    // from the same target scope before construction.
    val biometricProvider = BiometricProvider(context, persistence)
    return biometricProvider
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags return false, so no scope or singleton caching applies.
   */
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
