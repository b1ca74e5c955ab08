/*
 * Toothpick factory that builds SubCategoryModelImpl from the AppSchedulers and CatalogRepository
 * found in the scope it receives. getTargetScope returns that scope unchanged. Every annotation
 * flag is false, so any sharing of the model must come from a module binding.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository

import toothpick.Factory
import toothpick.Scope

class SubCategoryModelImpl__Factory() : Factory<SubCategoryModelImpl> {

  override fun createInstance(scope: Scope): SubCategoryModelImpl {
    val targetScope = getTargetScope(scope)
    // Both dependencies are looked up in the target scope and passed in constructor order.
    return SubCategoryModelImpl(targetScope.getInstance(AppSchedulers::class.java), targetScope.getInstance(CatalogRepository::class.java))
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
