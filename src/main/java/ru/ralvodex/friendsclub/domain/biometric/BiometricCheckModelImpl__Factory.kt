/*
 * Builds BiometricCheckModelImpl for Toothpick by resolving BiometricRepository and then
 * AppSchedulers from the given scope. This order matches the constructor, which takes the
 * repository first, unlike BannersModelImpl.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repositories.biometric.BiometricRepository
import toothpick.Factory
import toothpick.Scope

class BiometricCheckModelImpl__Factory : Factory<BiometricCheckModelImpl> {
  override fun createInstance(scope: Scope): BiometricCheckModelImpl {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(BiometricRepository::class.java) as BiometricRepository
    val param2 = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    return BiometricCheckModelImpl(param1, param2)
  }

  /**
   * Uses the passed scope directly and reports no scope, singleton or releasable annotations, so
   * any scoping is left to the binding that uses this factory.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
