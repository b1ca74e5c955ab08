/*
 * Toothpick factory for AuthExpiredStateInterceptor: createInstance resolves SessionPersistence
 * from the given scope and passes it to the constructor. All annotation checks return false, so
 * the interceptor is unscoped and a new one is made per request, using whichever persistence
 * instance that scope binds.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence

import toothpick.Factory
import toothpick.Scope

class AuthExpiredStateInterceptor__Factory : Factory<AuthExpiredStateInterceptor> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AuthExpiredStateInterceptor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(SessionPersistence::class.java)
    return AuthExpiredStateInterceptor(param1)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
