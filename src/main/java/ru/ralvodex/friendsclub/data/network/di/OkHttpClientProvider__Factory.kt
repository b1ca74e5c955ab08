/*
 * Creates an OkHttpClientProvider for Toothpick by resolving its single dependency, the
 * AuthExpiredStateInterceptor, from the requesting scope.
 */
package ru.ralvodex.friendsclub.data.network.di

import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import toothpick.Factory
import toothpick.Scope

/**
 * getTargetScope hands back the given scope and all five flag methods return false. So Toothpick
 * neither binds this provider to a scope nor treats it as a singleton or releasable.
 */
class OkHttpClientProvider__Factory : Factory<OkHttpClientProvider> {
  override fun createInstance(scope: Scope): OkHttpClientProvider {
    val targetScope = getTargetScope(scope)
    val authExpiredStateInterceptor = targetScope.getInstance(AuthExpiredStateInterceptor::class.java)
    return OkHttpClientProvider(authExpiredStateInterceptor)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
