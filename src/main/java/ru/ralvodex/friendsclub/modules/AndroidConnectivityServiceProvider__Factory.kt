/*
 * Toothpick factory that creates AndroidConnectivityServiceProvider by looking up the Context
 * under the ApplicationContext qualifier's full class name. That name matches the
 * @param:ApplicationContext on the constructor parameter.
 */
package ru.ralvodex.friendsclub.modules

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AndroidConnectivityServiceProvider__Factory : Factory<AndroidConnectivityServiceProvider> {

  override fun createInstance(scope: Scope): AndroidConnectivityServiceProvider {
    val targetScope = getTargetScope(scope)
    return AndroidConnectivityServiceProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flag methods return false, so Toothpick neither scopes nor caches this provider and calls
   * createInstance for each request.
   */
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
