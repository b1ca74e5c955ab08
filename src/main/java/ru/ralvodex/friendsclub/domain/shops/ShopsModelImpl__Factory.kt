/*
 * Builds a ShopsModelImpl for the Toothpick injector. createInstance resolves the target scope,
 * takes AppSchedulers and ShopsRepository from it, and hands them to the constructor in that
 * order. All five annotation queries return false, so the injector treats the class as unscoped,
 * non-singleton and non-releasable.
 */
package ru.ralvodex.friendsclub.domain.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shops.ShopsRepository
import toothpick.Factory
import toothpick.Scope

class ShopsModelImpl__Factory : Factory<ShopsModelImpl> {
  override fun createInstance(scope: Scope): ShopsModelImpl {
    val targetScope = getTargetScope(scope)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
    val shopsRepository = targetScope.getInstance(ShopsRepository::class.java) as ShopsRepository
    return ShopsModelImpl(appSchedulers, shopsRepository)
  }

  /**
   * The same scope is returned, so lookups above resolve in the requesting scope.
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
