/*
 * Creates CategoryModelImpl for Toothpick. It resolves AppSchedulers and CatalogRepository from
 * the scope passed in and hands them to the constructor in that order. The target scope is the
 * requesting scope itself, and every annotation flag returns false, so the factory adds no scoping
 * or singleton behaviour of its own.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

import toothpick.Factory
import toothpick.Scope

class CategoryModelImpl__Factory : Factory<CategoryModelImpl> {

  override fun createInstance(scope: Scope): CategoryModelImpl {
    val param1: ru.ralvodex.base.core.util.AppSchedulers
    val param2: ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository
    val targetScope = getTargetScope(scope)
    param1 = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    param2 = targetScope.getInstance(ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository::class.java)
    return CategoryModelImpl(param1, param2)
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
