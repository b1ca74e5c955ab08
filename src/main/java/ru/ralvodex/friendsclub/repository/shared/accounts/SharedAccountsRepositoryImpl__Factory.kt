/*
 * Toothpick factory for SharedAccountsRepositoryImpl. createInstance looks up MiddlewareServer,
 * AppDatabase, AppSchedulers and AccountPersistence and passes them to the constructor in that
 * order. All annotation flags are false and getTargetScope returns the given scope, so each call
 * builds a new repository with its own marking and pending-removal state.
 */
package ru.ralvodex.friendsclub.repository.shared.accounts

import toothpick.Factory
import toothpick.Scope

class SharedAccountsRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl {
    // All four dependencies are resolved from the scope the request was made in. A lookup that
    // fails there makes creation fail before the constructor runs.
    val targetScope = getTargetScope(scope)
    val middlewareServer = targetScope.getInstance<ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer>(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java)
    val database = targetScope.getInstance<db.AppDatabase>(db.AppDatabase::class.java)
    val schedulers = targetScope.getInstance<ru.ralvodex.base.core.util.AppSchedulers>(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    val accountPersistence = targetScope.getInstance<ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence>(ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence::class.java)
    return ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl(
      middlewareServer,
      database,
      schedulers,
      accountPersistence
    )
  }
}
