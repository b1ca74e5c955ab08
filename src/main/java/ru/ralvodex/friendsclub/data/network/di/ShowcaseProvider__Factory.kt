/*
 * Lets Toothpick create ShowcaseProvider by taking its single MiddlewareServer dependency from the
 * requesting scope.
 */
package ru.ralvodex.friendsclub.data.network.di

import toothpick.Factory
import toothpick.Scope

class ShowcaseProvider__Factory : Factory<ShowcaseProvider> {
  override fun createInstance(scope: Scope): ShowcaseProvider {
    val targetScope = getTargetScope(scope)
    // Creation fails if no MiddlewareServer binding is reachable from targetScope.
    return ShowcaseProvider(
        middlewareServer = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag is false, so Toothpick applies no singleton, scope or release handling
   * to this provider.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
