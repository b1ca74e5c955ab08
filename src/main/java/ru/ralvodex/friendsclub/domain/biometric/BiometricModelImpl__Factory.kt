/*
 * Builds a BiometricModelImpl for the Toothpick container by resolving a ResourceReader, a
 * DynamicResourceReader, AppSchedulers and a BiometricRepository from the given scope and passing
 * them to the constructor in that order.
 */
package ru.ralvodex.friendsclub.domain.biometric

import toothpick.Factory
import toothpick.Scope

class BiometricModelImpl__Factory : Factory<BiometricModelImpl> {
  public override fun createInstance(scope: Scope): BiometricModelImpl {
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl(targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader::class.java), targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader::class.java), targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java), targetScope.getInstance(ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository::class.java)
    )
  }

  /**
   * Dependencies are looked up in the caller's scope itself, and the flags below all return false,
   * so the model is neither scoped nor a singleton.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false
}
