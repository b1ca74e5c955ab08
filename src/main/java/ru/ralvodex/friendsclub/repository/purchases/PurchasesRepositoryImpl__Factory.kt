/*
 * Toothpick factory that builds PurchasesRepositoryImpl from the persistence, middleware server
 * and sync strategy found in the given scope. The strategy is requested under the
 * PurchaseSynchronizedStrategy interface key, and the repository later casts it to
 * PurchaseSynchronizedStrategyImpl.
 */
package ru.ralvodex.friendsclub.repository.purchases

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.PurshaseListPersistence
import toothpick.Factory
import toothpick.Scope

class PurchasesRepositoryImpl__Factory : Factory<PurchasesRepositoryImpl> {


  override fun createInstance(scope: Scope): PurchasesRepositoryImpl {
    // getTargetScope returns its argument, so every lookup runs against the calling scope.
    val RepositoriesScope = getTargetScope(scope)
    return PurchasesRepositoryImpl(
        persistence = RepositoriesScope.getInstance(PurshaseListPersistence::class.java),
        server = RepositoriesScope.getInstance(MiddlewareServer::class.java),
        purchaseSynchronizedStrategy = RepositoriesScope.getInstance(PurchaseSynchronizedStrategy::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation hooks return false, so this factory marks nothing as scoped, singleton or
   * releasable.
   */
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
