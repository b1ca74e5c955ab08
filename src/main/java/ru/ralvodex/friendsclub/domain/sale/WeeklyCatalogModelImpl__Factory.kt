/*
 * Toothpick factory for WeeklyCatalogModelImpl: createInstance takes AppSchedulers and
 * WeeklyCatalogRepository from the given scope. Every annotation flag returns false, so the
 * factory requests no singleton or scoped handling.
 */
package ru.ralvodex.friendsclub.domain.sale

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepository
import toothpick.Factory
import toothpick.Scope

class WeeklyCatalogModelImpl__Factory : Factory<WeeklyCatalogModelImpl> {

  override fun createInstance(scope: Scope): WeeklyCatalogModelImpl {
    val targetScope = getTargetScope(scope)
    // Here schedulers come first and the repository second, the reverse of SaleModelImpl's
    // factory, matching this constructor.
    return WeeklyCatalogModelImpl(targetScope.getInstance(AppSchedulers::class.java),targetScope.getInstance(WeeklyCatalogRepository::class.java)
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
