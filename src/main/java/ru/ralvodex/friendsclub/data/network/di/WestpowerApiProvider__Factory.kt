/*
 * Creates WestpowerApiProvider for Toothpick, pulling its four constructor dependencies from the
 * scope that requests the provider.
 */
package ru.ralvodex.friendsclub.data.network.di

import toothpick.Factory
import toothpick.Scope

class WestpowerApiProvider__Factory : Factory<WestpowerApiProvider> {
  override fun createInstance(scope: Scope): WestpowerApiProvider {
    val targetScope = getTargetScope(scope)
    // Both interceptors, Moshi and AppSchedulers must be reachable from targetScope; a missing
    // binding makes creation fail.
    return WestpowerApiProvider(
        authExpiredStateInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor::class.java),
        authInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor::class.java),
        moshi = targetScope.getInstance(com.squareup.moshi.Moshi::class.java),
        appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    )
  }

  /**
   * The requesting scope is returned unchanged, so dependencies are resolved from it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, Toothpick treats the provider as unscoped, not a singleton and not
   * releasable.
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
