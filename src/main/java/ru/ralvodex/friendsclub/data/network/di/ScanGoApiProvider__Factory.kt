/*
 * Creates ScanGoApiProvider instances for Toothpick by fetching each constructor argument from the
 * scope that requests it. The scope is never redirected, and every annotation query answers false.
 */
package ru.ralvodex.friendsclub.data.network.di

import toothpick.Factory
import toothpick.Scope

class ScanGoApiProvider__Factory : Factory<ScanGoApiProvider> {
  override fun createInstance(scope: Scope): ScanGoApiProvider {
    val targetScope = getTargetScope(scope)
    // Each argument is looked up by class, so Moshi, both interceptors and AppSchedulers must be
    // reachable from targetScope, or creation fails.
    return ScanGoApiProvider(
        moshi = targetScope.getInstance(com.squareup.moshi.Moshi::class.java),
        authInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor::class.java),
        authExpiredStateInterceptor = targetScope.getInstance(ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor::class.java),
        appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    )
  }

  /**
   * Returning the given scope unchanged means the provider is built in whichever scope asks for
   * it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These false answers tell Toothpick to give the provider no singleton, scope or release
   * handling.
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
