/*
 * Builds a KdPayApiProvider for Toothpick by resolving Moshi, RetryInterceptor and AppSchedulers
 * from the requesting scope and passing them to the constructor in that order. Every flag method
 * returns false, so Toothpick applies no scope, singleton or releasable handling.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor
import toothpick.Factory
import toothpick.Scope

class KdPayApiProvider__Factory : Factory<KdPayApiProvider> {
  /**
   * If any getInstance call throws, the exception leaves createInstance and no provider is built.
   */
  override fun createInstance(scope: Scope): KdPayApiProvider {
    val targetScope = getTargetScope(scope)
    val moshi = targetScope.getInstance(Moshi::class.java)
    val retryInterceptor = targetScope.getInstance(RetryInterceptor::class.java)
    val appSchedulers = targetScope.getInstance(AppSchedulers::class.java)
    return KdPayApiProvider(moshi, retryInterceptor, appSchedulers)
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
