/*
 * Toothpick factory that builds SparGoCatalogProvider by looking up SparGoCatalogModelImpl in the
 * scope it is given. getTargetScope returns that scope unchanged, and every annotation flag is
 * false, so the factory adds no scoping or singleton rule of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main.di

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl

import toothpick.Factory
import toothpick.Scope

class SparGoCatalogProvider__Factory() : Factory<SparGoCatalogProvider> {

  override fun createInstance(scope: Scope): SparGoCatalogProvider {
    // The cast narrows Toothpick's returned object to the constructor's parameter type.
    val model = getTargetScope(scope).getInstance(SparGoCatalogModelImpl::class.java) as SparGoCatalogModelImpl
    return SparGoCatalogProvider(model)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
