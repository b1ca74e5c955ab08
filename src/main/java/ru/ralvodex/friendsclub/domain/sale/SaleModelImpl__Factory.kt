/*
 * Toothpick factory for SaleModelImpl: createInstance pulls SaleRepository and AppSchedulers from
 * the scope it is given. All five annotation flags return false, so no singleton, scope or
 * releasable handling is declared for the instance.
 */
package ru.ralvodex.friendsclub.domain.sale

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.sale.SaleRepository
import toothpick.Factory
import toothpick.Scope

class SaleModelImpl__Factory : Factory<SaleModelImpl> {

  override fun createInstance(scope: Scope): SaleModelImpl {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's order, repository first, then schedulers.
    return SaleModelImpl(targetScope.getInstance(SaleRepository::class.java),targetScope.getInstance(AppSchedulers::class.java)
        )
  }

  /**
   * Resolves dependencies from the caller's own scope, not from a parent or named scope.
   */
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
