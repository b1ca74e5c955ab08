/*
 * Creates a RetryInterceptorProvider for Toothpick from the ConfigApp found in the requesting
 * scope.
 */
package ru.ralvodex.friendsclub.data.network.di

import ru.ralvodex.base.domain.core.util.config.ConfigApp
import toothpick.Factory
import toothpick.Scope

class RetryInterceptorProvider__Factory : Factory<RetryInterceptorProvider> {
  override fun createInstance(scope: Scope): RetryInterceptorProvider {
    val targetScope = getTargetScope(scope)
    val configApp = targetScope.getInstance(ConfigApp::class.java)
    // Every flag method returns false and the target scope is the one passed in, so this factory
    // adds no scoping or singleton behaviour of its own.
    return RetryInterceptorProvider(configApp)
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
