/*
 * Toothpick factory that builds WeeklyCatalogRepositoryImpl, taking its MiddlewareServer from the
 * scope it is given. Every annotation flag returns false and the target scope is the given scope.
 * Nothing here keeps the instance, so each createInstance call returns a new repository.
 */
package ru.ralvodex.friendsclub.repository.sale

import toothpick.Factory
import toothpick.Scope

class WeeklyCatalogRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepositoryImpl> {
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

  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepositoryImpl {
    // The lookup fails in Toothpick if the scope cannot supply a MiddlewareServer.
    val middlewareServer = getTargetScope(scope).getInstance<ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer>(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java)
    return ru.ralvodex.friendsclub.repository.sale.WeeklyCatalogRepositoryImpl(
      middlewareServer
    )
  }
}
