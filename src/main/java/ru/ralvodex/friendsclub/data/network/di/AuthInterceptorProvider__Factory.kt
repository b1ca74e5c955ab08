/*
 * Lets Toothpick build AuthInterceptorProvider without reflection: createInstance takes
 * SessionPersistence from the scope and passes it to the constructor.
 */
package ru.ralvodex.friendsclub.data.network.di

import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence

import toothpick.Factory
import toothpick.Scope

class AuthInterceptorProvider__Factory : Factory<AuthInterceptorProvider> {
  override fun createInstance(scope: Scope): AuthInterceptorProvider {
    val targetScope = getTargetScope(scope)
    val param0 = targetScope.getInstance(SessionPersistence::class.java)
    return AuthInterceptorProvider(
    	param0
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All five checks return false, so the class itself asks Toothpick for no scoping, singleton or
   * release behaviour; any caching comes only from the binding in DataSourceNetworkBindings.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
