/*
 * Gives Toothpick a way to build SparApiProvider, taking Moshi, OkHttpClient and AppSchedulers
 * from the requesting scope.
 */
package ru.ralvodex.friendsclub.data.network.di

import toothpick.Factory
import toothpick.Scope

class SparApiProvider__Factory : Factory<SparApiProvider> {
  override fun createInstance(scope: Scope): SparApiProvider {
    val targetScope = getTargetScope(scope)
    // Each lookup is by class, so all three types must be bound where targetScope can reach them.
    return SparApiProvider(
        moshi = targetScope.getInstance(com.squareup.moshi.Moshi::class.java),
        httpClient = targetScope.getInstance(okhttp3.OkHttpClient::class.java),
        appSchedulers = targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java)
    )
  }

  /**
   * The requesting scope is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * False here and below leaves the provider unscoped and not released.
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
