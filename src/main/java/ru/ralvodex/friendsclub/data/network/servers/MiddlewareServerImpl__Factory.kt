/*
 * Builds MiddlewareServerImpl for the Toothpick injector, taking its API, session persistence and
 * schedulers from the scope that asks for it. getTargetScope returns that same scope. Every
 * annotation flag reports false, so the factory marks the class as neither scoped, singleton nor
 * releasable, and Toothpick does no instance caching on its account.
 */
package ru.ralvodex.friendsclub.data.network.servers

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import toothpick.Factory
import toothpick.Scope

class MiddlewareServerImpl__Factory : Factory<MiddlewareServerImpl> {
  override fun createInstance(scope: Scope): MiddlewareServerImpl {
    val targetScope = getTargetScope(scope)
    return MiddlewareServerImpl(
        targetScope.getInstance(MiddlewareApi::class.java),
        targetScope.getInstance(SessionPersistence::class.java),
        targetScope.getInstance(AppSchedulers::class.java))
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasScopeAnnotation(): Boolean {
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
