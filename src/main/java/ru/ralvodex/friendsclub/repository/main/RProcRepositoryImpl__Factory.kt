/*
 * Builds RProcRepositoryImpl for Toothpick by pulling each of its six constructor dependencies
 * from the requesting scope and casting it to the declared type. The arguments are passed by
 * position, so their order here must follow the constructor's parameter order whenever that
 * constructor changes.
 */
package ru.ralvodex.friendsclub.repository.main

import toothpick.Factory
import toothpick.Scope

class RProcRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl> {
  override fun getTargetScope(scope: Scope): Scope {
    // Resolves dependencies in the caller's own scope rather than choosing a parent or child
    // scope.
    return scope
  }
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl {
    val target = getTargetScope(scope)
    return ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl(
          target.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java) as ru.ralvodex.base.core.util.AppSchedulers,
          target.getInstance(ru.ralvodex.friendsclub.data.network.servers.SparApiGate::class.java) as ru.ralvodex.friendsclub.data.network.servers.SparApiGate,
          target.getInstance(ru.ralvodex.friendsclub.data.network.servers.KdPayServer::class.java) as ru.ralvodex.friendsclub.data.network.servers.KdPayServer,
          target.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence::class.java) as ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence,
          target.getInstance(ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase::class.java) as ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase,
          target.getInstance(ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence::class.java) as ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence
      )
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  /**
   * All five flags are false, so this factory adds no scoping or singleton caching itself;
   * RepositoriesMainModule's singleton() binding supplies that for RProcRepository.
   */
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
