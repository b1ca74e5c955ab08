/*
 * Lets Toothpick construct SparGoApiProvider, resolving both interceptors, Moshi and AppSchedulers
 * from the scope that requests it.
 */
package ru.ralvodex.friendsclub.data.network.di

import toothpick.Factory
import toothpick.Scope

class SparGoApiProvider__Factory : Factory<SparGoApiProvider> {
  override fun createInstance(scope: Scope): SparGoApiProvider {
    val targetScope = getTargetScope(scope)
    // Each argument is looked up by class, and creation fails if any of the four types is unbound
    // for targetScope.
    return SparGoApiProvider(
        authExpiredStateInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor::class.java),
        authInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor::class.java),
        moshi = targetScope.getInstance(com.squareup.moshi.Moshi::class.java),
        appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    )
  }

  /**
   * No scope redirection: the requesting scope is also the target scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags answer false, so Toothpick keeps no singleton copy and does no scope or
   * release handling.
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
