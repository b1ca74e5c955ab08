/*
 * Creates MiddlewareRepositoryImpl for Toothpick, taking the middleware server and then the
 * messaging token persistence from the requesting scope, in constructor order.
 */
package ru.ralvodex.friendsclub.repository.middleware

import toothpick.Factory
import toothpick.Scope

class MiddlewareRepositoryImpl__Factory : Factory<ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl> {
  /**
   * Dependencies come from the same scope that asked for the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun createInstance(scope: Scope): ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl {
    val target = getTargetScope(scope)
    return ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl(
          target.getInstance(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java) as ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer,
          target.getInstance(ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence::class.java) as ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
      )
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  /**
   * Every flag reports false, so this factory adds no singleton, scope or releasable behaviour of
   * its own.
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
