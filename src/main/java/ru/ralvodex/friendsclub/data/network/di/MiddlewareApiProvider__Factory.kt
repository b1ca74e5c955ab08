/*
 * Creates a MiddlewareApiProvider for Toothpick, resolving AuthExpiredStateInterceptor, Moshi and
 * AppSchedulers from the requesting scope and handing them to the constructor in that order.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import toothpick.Factory
import toothpick.Scope

/**
 * Every flag method below returns false and getTargetScope returns its argument unchanged. So the
 * provider is built in the requesting scope, with no singleton or releasable handling.
 */
class MiddlewareApiProvider__Factory : Factory<MiddlewareApiProvider> {
  override fun createInstance(scope: Scope): MiddlewareApiProvider {
    val targetScope = getTargetScope(scope)
    val authExpiredStateInterceptor = targetScope.getInstance(AuthExpiredStateInterceptor::class.java)
    val moshi = targetScope.getInstance(Moshi::class.java)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java)
    return MiddlewareApiProvider(authExpiredStateInterceptor, moshi, appSchedulers)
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
